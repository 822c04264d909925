/*
 * Base activity configured by class annotations. Its constructor reads a required, non-zero
 * @SetLayout and optional @EnterAnim and @ExitAnim from the runtime subclass. onCreate applies the
 * enter transition, inflates the layout through data binding with this activity as lifecycle
 * owner, and uses a view with id toolbar as the action bar if one exists. finish applies the exit
 * transition. onDestroy clears the shared compositeDisposable, so subclasses can add subscriptions
 * to it during the activity's life.
 */
package com.evronix.base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evronix.base.R
import com.evronix.base.annotation.EnterAnim
import com.evronix.base.annotation.ExitAnim
import com.evronix.base.annotation.SetLayout
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {
    open val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var binding: ViewDataBinding
    private val setLayout: SetLayout?
    private var screenName: String? = null
    private val enterAnimation: EnterAnim?
    private val exitAnimation: ExitAnim?

    init {
        // javaClass is the concrete subclass, so each screen class must carry its own @SetLayout.
        // A missing or zero layout fails at construction, before onCreate runs.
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
            enterAnimation = if (javaClass.isAnnotationPresent(EnterAnim::class.java)) {
                javaClass.getAnnotation(EnterAnim::class.java)
            } else {
                null
            }
            exitAnimation = if (javaClass.isAnnotationPresent(ExitAnim::class.java)) {
                javaClass.getAnnotation(ExitAnim::class.java)
            } else {
                null
            }
        }
    }

    private fun printScreenName(screenName: String?) {
        if (!screenName.isNullOrEmpty()) {
            println(screenName)
        }
    }

    override fun finish() {
        super.finish()
        exitAnimation?.let {
            overridePendingTransition(it.enterAnim, it.exitAnim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enterAnimation?.let {
            overridePendingTransition(it.enterAnim, it.exitAnim)
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, setLayout!!.value)
        binding.setLifecycleOwner(this)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        printScreenName(screenName)
    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }


    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T {
        return binding as T
    }
}
