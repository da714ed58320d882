package com.zenbevex.superapp.pro.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import unnamed.ActivityMainBinding
import unnamed.AppNavigator
import unnamed.BackPressHandler
import unnamed.NavigateBack
import unnamed.NavigationCommand

/** The app's single activity: screens are fragments shown in R.id.containerView. */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    val navigator: AppNavigator
        get() = (application as App).appComponent.navigator

    /** Applies the navigator's commands to the container while this activity is resumed. */
    private val screenHost = AppNavigator.Host { command, mode -> show(command, mode) }

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigator.attach(screenHost)
    }

    override fun onPause() {
        navigator.detach(screenHost)
        super.onPause()
    }

    /** The shown screen handles back first; otherwise the navigator steps back. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.containerView)
        if ((current as? BackPressHandler)?.onBackPressed() == true) return
        navigator.navigate(NavigateBack())
    }

    private fun show(command: NavigationCommand, mode: AppNavigator.Mode) {
        val manager = supportFragmentManager
        if (mode == AppNavigator.Mode.BACK) {
            if (manager.backStackEntryCount > 0) manager.popBackStack() else finish()
            return
        }
        val fragment = command.screen?.create(manager.fragmentFactory) as? Fragment ?: return
        val keepBack = mode == AppNavigator.Mode.FORWARD ||
            (mode == AppNavigator.Mode.REPLACE && manager.backStackEntryCount > 0)
        when (mode) {
            AppNavigator.Mode.ROOT -> manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppNavigator.Mode.REPLACE -> if (keepBack) manager.popBackStack()
            else -> {}
        }
        val transaction = manager.beginTransaction().replace(R.id.containerView, fragment)
        if (keepBack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
