package app.settings

/** The GraphQL settings handed to TopicsRepository with its client; the repository reads none of them. */
class Settings
