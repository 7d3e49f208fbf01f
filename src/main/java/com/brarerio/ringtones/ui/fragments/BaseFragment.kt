/*
 * Base for data-bound fragments that keeps the inflated root view when the view is recreated, so a
 * fragment that returns from the back stack reuses its views. onCreateView inflates once and
 * afterwards rebinds the cached view. onViewCreated runs initViews only the first time but runs
 * observeData on every view creation. onDestroy clears both the cache and the flag.
 */
package com.brarerio.ringtones.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.brarerio.ringtones.helpers.di.DIComponent

abstract class BaseFragment<T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : Fragment() {

    lateinit var binding: T

    val diComponent: DIComponent = DIComponent()
    private var isViewInitialized = false

    private var cachedView: View? = null

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The cached view may still be attached to its old parent. It is detached before it is
        // returned, because a view cannot have two parents.
        if (cachedView != null) {
            // The reused view is bound again, so binding points at its views.
            binding = DataBindingUtil.bind(cachedView!!)
            (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView!!
        }


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        cachedView = binding.root

        return binding.root
    }
    companion object {
        const val initialId= 0
    }


    override fun onDestroy() {
        super.onDestroy()
        isViewInitialized = false
        cachedView = null
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isViewInitialized) {
            isViewInitialized = true
            initViews()
        }
        observeData()
    }

    // Navigates only while the current destination is still destinationId
    fun navigateTo(destinationId: Int, args: NavDirections) {
        lifecycleScope.launch {
            if (this@BaseFragment.isAdded){
                // This check drops a second navigate call once the destination has already
                // changed, such as after a quick double tap.
                if (findNavController().currentDestination?.id == destinationId) {
                    findNavController().navigate(args)
                }
            }
        }
    }

    abstract fun initViews()

    abstract fun observeData()

}
