/*
 * Builds a fragment's ViewBinding lazily on first read by calling the binding class's static
 * bind(View) on requireView(). It caches the result until the view lifecycle reaches ON_DESTROY.
 * It then clears the cache, so the next view gets a fresh binding. Read it only while the
 * fragment's view exists, because viewLifecycleOwner and requireView throw outside that window.
 */
package com.calvonix.zcoin.ext

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 轻量级 viewBinding 使用 by bindView<T>()
 */
class FragmentBindingDelegate<VB : ViewBinding>(
    private val clazz: Class<VB>
) : ReadOnlyProperty<Fragment, VB> {
    private var initialized = false
    private var binding: VB? = null
        get() = field!!

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (!initialized) {
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    thisRef.viewLifecycleOwner.lifecycle.removeObserver(this)
                    initialized = false
                    binding = null
                }
            })
            // getMethod throws NoSuchMethodException if clazz has no public bind(View), which
            // generated binding classes provide.
            val bindMethod = clazz.getMethod("bind", View::class.java)
            binding =
                bindMethod.invoke(null, thisRef.requireView()) as? VB
                    ?: throw NullPointerException("null cannot be cast to non-null type VB")
            initialized = true
        }
        return binding!!
    }
}
