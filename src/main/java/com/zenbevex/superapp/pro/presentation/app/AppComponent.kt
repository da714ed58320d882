package com.zenbevex.superapp.pro.presentation.app

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import unnamed.AppNavigator
import unnamed.ViewModelFactory

/**
 * The app's object graph, made by App. It keeps one instance of each shared part (the navigator,
 * stores, repositories), builds a class by handing its constructor the parts its parameters ask
 * for, and injects fragments: each field marked @Inject, and each view-model factory field, gets
 * its part.
 */
class AppComponent(private val app: App) {

    private val singletons = HashMap<Class<*>, Any>()

    val navigator: AppNavigator
        get() = get(AppNavigator::class.java)

    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                val factoryField = ViewModelProvider.Factory::class.java.isAssignableFrom(field.type)
                if (field.isAnnotationPresent(Inject::class.java) || factoryField) {
                    field.isAccessible = true
                    field.set(target, get(field.type))
                }
            }
            type = type.superclass
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = when {
        type.isAssignableFrom(App::class.java) -> app as T
        ViewModelProvider.Factory::class.java.isAssignableFrom(type) -> ViewModelFactory(this) as T
        else -> synchronized(singletons) { singletons.getOrPut(type) { create(type) as Any } as T }
    }

    /** A new instance of the class, its constructor's parameters taken from the graph. */
    fun <T> create(type: Class<T>): T {
        // A Kotlin object is its one instance.
        @Suppress("UNCHECKED_CAST")
        if (type.constructors.isEmpty()) runCatching { type.getField("INSTANCE").get(null) as T }.onSuccess { return it }
        val constructor = type.constructors.maxByOrNull { it.parameterCount }
            ?: throw IllegalArgumentException("No public constructor in ${type.name}")
        val args = constructor.parameterTypes.map { get(it) }.toTypedArray()
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args) as T
    }
}
