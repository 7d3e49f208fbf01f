package com.brarerio.ringtones.ui.fragments.home

import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brarerio.ringtones.helpers.adapters.AdapterRingtone
import com.brarerio.ringtones.ui.fragments.BaseFragment
import com.brarerio.ringtones.wingtech.R
import databinding.HomeBinding
import app.home.actions.HomeItemListener
import logging.logError

class HomeFragment : BaseFragment<HomeBinding>(R.layout.fragment_home) {

    var mediaPlayer: MediaPlayer? = null
    /**
     * -1 means no row is marked as playing, so there is no previous icon to reset.
     */
    var currentPosition = -1
    lateinit var mAdapter: AdapterRingtone

    override fun observeData() {

    }

    override fun initViews() {
        // Initialize the adapter and set it to the RecyclerView
        mAdapter = AdapterRingtone()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = GridLayoutManager(context, 1)
        mAdapter.listener = HomeItemListener(this)
        // The loading view is hidden only once the tone list has been submitted to the adapter.
        diComponent.homeViewModel.getAllRingtones {
            mAdapter.submitList(diComponent.homeViewModel.ringtones)
            binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Resets the previous row to the play icon before setting the new one. position must index
     * currentList.
     */
    fun updateItemIcon(position: Int, iconResId: Int) {
        if (currentPosition != -1) {
            val previousItem = mAdapter.currentList[currentPosition]
            previousItem.tonePlayImage = R.drawable.ic_play
            mAdapter.notifyItemChanged(currentPosition)
        }
        val item = mAdapter.currentList[position]
        item.tonePlayImage = iconResId
        mAdapter.notifyItemChanged(position)
    }

    fun stopMusic() {
        if (currentPosition != -1) {
            updateItemIcon(currentPosition, R.drawable.ic_play)
        }

        try {
            // stop() can throw on a player in the wrong state. The player is still reset and
            // released, and the error is logged so onStop still completes.
            mediaPlayer?.apply {
                try {
                    stop()
                } finally {
                    reset()
                    release()
                }
            }
        } catch (e: Exception) {
            logError("stopMusicTAG", e)
        }
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
