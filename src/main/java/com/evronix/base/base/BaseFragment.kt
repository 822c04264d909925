/*
 * Base fragment whose constructor requires a non-zero @SetLayout on the concrete class;
 * onCreateView inflates that layout through data binding. Both onStart and setUserVisibleHint call
 * lazyLoad when the fragment is visible, and lazyLoad runs onFirstVisible only once per instance.
 * Subclasses must implement onReleaseViews, which runs after the view is destroyed.
 */
package com.evronix.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.evronix.base.annotation.SetLayout

abstract class BaseFragment : Fragment() {
    private val setLayout: SetLayout?
    private var screenName: String? = null
    /**
     * Once set it stays true, so onFirstVisible is not repeated when the view is recreated within
     * the same instance.
     */
    private var loaded: Boolean = false
    private lateinit var binding: ViewDataBinding

    init {
        if (!javaClass.isAnnotationPresent(SetLayout::class.java)) {
            throw RuntimeException("Annotation : ${javaClass.name} not found")
        } else {
            javaClass.getAnnotation(SetLayout::class.java)?.let {
                screenName = it.screenName
                if (it.value == 0) {
                    throw RuntimeException("@SetLayout has invalid value ${javaClass.name}")
                }
            }
            setLayout = javaClass.getAnnotation(SetLayout::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, setLayout!!.value, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (userVisibleHint) {
            lazyLoad()
        }
    }

    open fun checkScreenName(screenName: String?) {
        screenName?.let {
            if (it.isNotEmpty()) {
                //todo print screenName
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed stops loading before the fragment is running; onStart covers a hint that was
        // set earlier.
        if (isVisibleToUser && isResumed && userVisibleHint) {
            lazyLoad()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T {
        return binding as T
    }

    open fun lazyLoad() {
        checkScreenName(screenName)
        if (!loaded) {
            loaded = true
            onFirstVisible()
        }
    }

    open fun onFirstVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        onReleaseViews()
    }

    abstract fun onReleaseViews()
}
