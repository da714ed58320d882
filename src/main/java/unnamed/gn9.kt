package unnamed


import androidx.work.impl.model.WorkTag as fn9
interface gn9 {
    fun c(entry: fn9)

    fun d(id: String, values: Set<String>) {
        for (value in values) {
            c(fn9(value, id))
        }
    }

    fun b(id: String)

    fun a(id: String): List<String>
}
