package base

/** The supertype of the app's repositories. */
open class BaseRepository
