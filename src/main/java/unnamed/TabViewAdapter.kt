package unnamed

/** An informers list adapter that takes the list HomeInformersLoader delivers. */
interface TabViewAdapter {
    fun setItems(items: List<Any>)
}
