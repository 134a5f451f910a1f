/*
 * Supplies spinner rows from the items of an ArrayAdapter: getView builds rows from the item
 * layout and getDropDownView from the drop-down layout, each through ViewHolder.get, which reuses
 * a recycled row only when it came from the same layout. The holder, the item and its position
 * then go to the subclass's convert or convert4DropDown to be filled.
 */
package com.welbelia.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * An ArrayAdapter (usable by a Spinner) whose item and drop-down rows are inflated from the two
 * given layouts and filled by the subclass through a ViewHolder.
 */
public abstract class SimpleArrayAdapter<T> extends ArrayAdapter<T> {

    private final int mItemLayoutId;
    private final int mDropDownLayoutId;

    public SimpleArrayAdapter(Context context, int itemLayoutId, int dropDownLayoutId) {
        // The superclass keeps the item layout, but rows are made by the overrides below, not by
        // it.
        super(context, itemLayoutId);
        mItemLayoutId = itemLayoutId;
        mDropDownLayoutId = dropDownLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(getContext(), convertView, parent, mItemLayoutId);
        // getItem reads ArrayAdapter's own list, so items must be added through its add or addAll.
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(getContext(), convertView, parent, mDropDownLayoutId);
        convert4DropDown(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);

    protected abstract void convert4DropDown(ViewHolder viewHolder, T item, int position);
}
