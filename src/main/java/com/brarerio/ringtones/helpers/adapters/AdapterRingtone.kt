/*
 * Shows a list of RingtoneModel rows in a RecyclerView and uses ListAdapter with DiffUtil, so
 * submitting a new list rebinds only the rows that changed. A click on a row, its settings button
 * or its play button is passed to the adapter's ItemActionListener together with the row's current
 * adapter position.
 */
package com.brarerio.ringtones.helpers.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemToneBinding
import com.brarerio.ringtones.helpers.datamodel.RingtoneModel
import com.brarerio.ringtones.helpers.listeners.setSafeOnClickListener
import com.brarerio.ringtones.wingtech.R
import listeners.ItemActionListener

class AdapterRingtone :
    ListAdapter<RingtoneModel, AdapterRingtone.ToneViewHolder>(diffCallback) {

    /**
     * Each holder reads this once in onCreateViewHolder, so it must be assigned before rows are
     * created, and reassigning it later does not reach holders that already exist.
     */
    var listener: ItemActionListener? = null

    class ToneViewHolder(val binding: ItemToneBinding, listener: ItemActionListener?) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is read when the click happens, not when the row is bound, so it stays
         * correct after inserts or removals. It can be NO_POSITION (-1) while a layout update is
         * pending.
         */
        init {
            binding.itemTone.setSafeOnClickListener{
                listener?.openPlayer(bindingAdapterPosition)
            }
            binding.btnNextSetting.setSafeOnClickListener {
                listener?.openSettings(bindingAdapterPosition)
            }
            binding.btnPlay.setSafeOnClickListener {
                listener?.togglePlayback(bindingAdapterPosition)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RingtoneModel>() {
            // Rows are matched by toneUrl, so two models with the same URL count as the same row.
            override fun areItemsTheSame(oldItem: RingtoneModel, newItem: RingtoneModel) =
                oldItem.toneUrl == newItem.toneUrl

            // A matched row is rebound only when RingtoneModel's equals reports a difference.
            override fun areContentsTheSame(oldItem: RingtoneModel, newItem: RingtoneModel) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ToneViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvTitle.text = item.toneTitle
            tvDuration.text = item.toneDurationSec
            btnPlay.setImageResource(item.tonePlayImage)
            itemTone.setBackgroundResource(item.toneBg)
            // Row numbers shown to the user start at 1, so position 0 displays "1".
            tvNumber.text = (holder.bindingAdapterPosition + 1).toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToneViewHolder {
        val binding: ItemToneBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_tone, parent, false
        )
        return ToneViewHolder(binding, listener)
    }
}
