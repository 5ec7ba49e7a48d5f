package unnamed

// A [BaseAnnotated] derived class, no explicit annotations
open class ExtendedBase : BaseAnnotated()
