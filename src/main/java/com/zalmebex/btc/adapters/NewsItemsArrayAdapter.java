/*
 * Shows news items in a ListView, each with its title, its creation time made readable by
 * Helpers.getReadableText, and its summary. Rows are recycled through a ViewHolder kept in the
 * view's tag. A position equal to the list size gets a loading layout instead.
 */
package com.zalmebex.btc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalmebex.btc.data.NewsItem;
import com.zalmebex.btc.databinding.LoadingFieldBinding;
import com.zalmebex.btc.databinding.SegmentNewsItemBinding;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

public class NewsItemsArrayAdapter extends ArrayAdapter<NewsItem> {

    private Context context;

    /**
     * The list is kept by reference, and getCount reads its size at each call.
     */
    private ArrayList<NewsItem> newsItems;

    public NewsItemsArrayAdapter(Context context, ArrayList<NewsItem> newsItems) {
        super(context, 0, newsItems);
        this.context = context;
        this.newsItems = newsItems;
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == newsItems.size()) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = LoadingFieldBinding.inflate(inflater, parent, false).getRoot();
            }

            return convertView;
        }

        NewsItem newsItem = newsItems.get(position);

        final ViewHolder holder;

        // A new row stores its ViewHolder as the tag. A recycled row reads it back and has all
        // three texts set again, so nothing from its earlier item stays.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder(SegmentNewsItemBinding.inflate(inflater, parent, false));
            convertView = holder.binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.binding.textNewsTitle.setText(newsItem.title);
        holder.binding.textNewsCreatedAt.setText(Helpers.getReadableText(newsItem.createdAt));
        holder.binding.textNewsSummary.setText(newsItem.summary);

        return convertView;
    }

    private static class ViewHolder {
        SegmentNewsItemBinding binding;

        public ViewHolder(SegmentNewsItemBinding binding) {
            this.binding = binding;
        }
    }
}
