/*
 * Renders Model items as list_item rows. A ViewHolder stored in each row's tag caches the caption
 * TextView, so recycled rows skip findViewById. Every bind stamps the row view with the model's
 * sid as its id and the model's name as its content description. CategoriesActivity reads those
 * two values back in its click handler.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ListAdapter extends ArrayAdapter<Model> {
	  private final Activity context;
	  private final List<Model> list;

	  static class ViewHolder {
	    protected TextView caption;
	  }

	  public ListAdapter(Activity context, List<Model> list) {
	    super(context, R.layout.activity_main, list);

	    this.context = context;
	    this.list = list;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    View view = null;

	    // A new row is inflated only when there is no recycled view. Otherwise convertView is
	    // reused, and its existing holder gets the model for the new position.
	    if (convertView == null) {
	      LayoutInflater inflator = context.getLayoutInflater();
	      view = inflator.inflate(R.layout.list_item, null);

	      final ViewHolder viewHolder = new ViewHolder();
	      viewHolder.caption = (TextView) view.findViewById(R.id.listItemCaption);
	      view.setTag(viewHolder);

	      viewHolder.caption.setTag(list.get(position));
	    } else {
	      view = convertView;
	      ((ViewHolder) view.getTag()).caption.setTag(list.get(position));
	    }

	    ViewHolder holder = (ViewHolder) view.getTag();
	    holder.caption.setText(list.get(position).getName());
	    // The caption's id is the position, while the row's id is the sid. For example, the second
	    // row holding sid 12 gets caption id 1 and row id 12.
	    holder.caption.setId(position);
	    holder.caption.setTypeface(MenuActivity.tf);
	    view.setId(list.get(position).getSid());
	    view.setContentDescription(list.get(position).getName());
	    return view;
	  }
	}
