package unnamed

// A [ExtendedBase] derived class, no explicit annotations
open class ExtendedBaseChild : ExtendedBase()
