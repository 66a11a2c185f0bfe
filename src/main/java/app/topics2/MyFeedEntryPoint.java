package app.topics2;

/** The fragment component as MyFeedFragment's injector (InjectableFragment mode 1 reads its app component). */
public interface MyFeedEntryPoint {
}
