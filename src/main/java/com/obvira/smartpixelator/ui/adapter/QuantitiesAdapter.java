/*
 * Shows a list of indexed quantities as rows, each with the number as text and a coloured icon.
 * The adapter keeps the list it was given by reference, so the row count and contents follow that
 * list. onCreateViewHolder inflates a row and binds its views, and onBindViewHolder fills the row
 * for a given position.
 */
package com.obvira.smartpixelator.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.QuantitiesBreakdown;
import app.filter.ColorPalette;

import java.util.List;

public class QuantitiesAdapter extends RecyclerView.Adapter {

    private final List<QuantitiesBreakdown.IndexedQuantity> quantities;

    public QuantitiesAdapter(List<QuantitiesBreakdown.IndexedQuantity> quantities) {
        this.quantities = quantities;
    }

    @Override
    public int getItemCount() {
        return quantities.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates nothing but QuantitiesViewHolder rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuantitiesViewHolder) holder).bind(quantities.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quantities, parent, false);
        return new QuantitiesViewHolder(view);
    }

    static class QuantitiesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.quantity_tv)
        public TextView quantityTV;

        @BindView(R.id.quantity_iv)
        public ImageView quantityIV;

        public QuantitiesViewHolder(View itemView) {
            super(itemView);
            // Fills quantityTV and quantityIV from itemView, and bind() depends on this having run
            // first.
            ButterKnife.bind(this, itemView);
        }

        public void bind(QuantitiesBreakdown.IndexedQuantity q) {
            quantityTV.setText(Integer.toString(q.getQuantity()));
            // The colour is resolved from getZeroIndex(), so rows with the same index share a
            // colour. A new ColorPalette is created on every bind.
            int quantityColor = new ColorPalette().resolve(q.getZeroIndex());
            quantityIV.setColorFilter(quantityColor);
        }
    }
}
