/*
 * Renders LanguageItem rows through ItemLanguageBinding and hands a tapped row's item to the
 * listener. Lists arrive through ListAdapter's submitList. DiffUtil compares each new list with
 * the old one using diffCallback, so only changed rows are rebound.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemLanguageBinding
import com.brarerio.ringtones.helpers.datamodel.LanguageItem
import com.brarerio.ringtones.wingtech.R
import listener.OnLanguageSelectedListener

/**
 * Shows each language's flag, name and whether it is the selected one; a tap reports the item.
 */
class LanguageAdapter(private val listener: OnLanguageSelectedListener) :
    ListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder>(diffCallback) {

    class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LanguageItem>() {
            // Rows match by languageCode, so a row whose selection changes is updated in place
            // rather than removed and re-added.
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
                oldItem.languageCode == newItem.languageCode

            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding: ItemLanguageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_language, parent, false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        // The radio button and the row's own selected state both follow isSelected, so
        // selected-state styling on the row agrees with the radio.
        holder.binding.apply {
            ivFlag.setImageResource(item.countryFlag)
            tvLanguageName.text = item.languageName
            rbSelected.isChecked = item.isSelected
            itemLanguage.isSelected = item.isSelected
            // This is set on every bind, so a recycled holder reports the item it now shows, not
            // an earlier one.
            itemLanguage.setOnClickListener { listener.onLanguageSelected(item) }
        }
    }
}
