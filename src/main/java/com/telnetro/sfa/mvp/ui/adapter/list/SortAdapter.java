/*
 * Lists category names, with each row showing a name and a check icon. A row whose category type
 * is "1" is drawn in the selected color with the icon visible. Every other row uses the normal
 * color and hides the icon. Rows reuse their inflated views through a tag that holds a
 * SortViewHolder.
 */
package com.telnetro.sfa.mvp.ui.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;

import java.util.ArrayList;

public class SortAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CategoryQuestionBean> categories;

	private int selectedIndex = -1;
	private String sortType;


	public SortAdapter(Context context, ArrayList<CategoryQuestionBean> categories, String sortType) {
		super();
		this.context = context;
		this.categories = categories;
		this.sortType = sortType;
	}

	public int getCount() {
		return categories.size();
	}

	public Object getItem(int position) {
		return categories.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout params from the root of sort_item are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_item, null);
			holder = new SortViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.sort_type_text);
			holder.doneIcon = (ImageView) convertView.findViewById(R.id.iv_done);
			convertView.setTag(holder);
		}else{
			holder = (SortViewHolder) convertView.getTag();
			// A reused row is reset to the normal color, non-bold text and a hidden icon before
			// the check below sets its state again.
			holder.nameText.setTextColor(ResourceUtils.getColor2(R.color.pinlei_product));
			holder.nameText.getPaint().setFakeBoldText(false);
			holder.doneIcon.setVisibility(View.INVISIBLE);
		}
		// The type is compared as a string, so a null type counts as not selected. Unselected rows
		// get GONE rather than the INVISIBLE used in the reset above, so the icon's space is
		// dropped for them.
		if("1".equals(categories.get(position).getType()) ){//默认选中
			holder.nameText.setTextColor(ResourceUtils.getColor2(R.color.pinlei_product_select));
			holder.doneIcon.setVisibility(View.VISIBLE);
		}else{
			holder.nameText.setTextColor(ResourceUtils.getColor2(R.color.pinlei_product));
			holder.doneIcon.setVisibility(View.GONE);
		}
		holder.nameText.setText(categories.get(position).getName());
		return convertView;
	}

	/**
	 * Caches the two child views of a row, so findViewById runs only once for each inflated view.
	 */
	static class SortViewHolder {
		TextView nameText;
		ImageView doneIcon;
	}
}
