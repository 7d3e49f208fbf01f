package functions

fun interface InitialValueProvider<T> {
    fun provide(): T
}
