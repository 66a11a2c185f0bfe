package app.topics

import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

/** ArticleRepository's REST calls, relative to the API client's base address. */
interface TopicsApiService {
    /** The topic catalogue of an edition. */
    @GET("api/topics")
    suspend fun getTopics(@Query("edition") edition: String): List<TopicApiModel>

    /** The articles of the given topics; [topicsParam] is the comma-joined topic ids. */
    @GET("api/articles")
    suspend fun getArticles(
        @Query("edition") edition: String,
        @Query("topics") topicsParam: String,
    ): List<ArticleApiModel>
}

/** The HTTP status of a failed call, as the repositories log it. */
internal val HttpException.statusCode: Int
    get() = code()

/** The HTTP reason phrase of a failed call. */
internal val HttpException.reason: String
    get() = message()
