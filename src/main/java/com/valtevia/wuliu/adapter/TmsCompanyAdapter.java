/*
 * Lists companies with name, address, contact and phone, and starts a phone call when the dial
 * icon, the phone text or the contact text is tapped. Each click listener keeps the row's holder
 * and reads its phone field at tap time. That means clearHolder and the rebind in getView decide
 * which number gets dialled.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.vo.TmsCompanyVO;

import java.util.List;

public class TmsCompanyAdapter extends BaseAdapter {
	/**
	 * Null after the single-argument constructor; setCompanies must supply it before the list asks
	 * for a count.
	 */
	List<TmsCompanyVO> companies;
	Context context;

	public TmsCompanyAdapter(Context context) {
		this.context = context;
	}

	public TmsCompanyAdapter(Context context, List<TmsCompanyVO> userCompaniesVos) {
		this.context = context;
		this.companies = userCompaniesVos;
	}

	public void setCompanies(List<TmsCompanyVO> companies) {
		this.companies = companies;
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public Object getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Resets a recycled row so the texts, phone and listeners of its previous company do not carry
	 * over, for example to a company without a usable phone.
	 */
	private void clearHolder(CompanyViewHolder holder) {
		holder.nameView.setText(null);
		holder.addressView.setText(null);
		holder.contactView.setText(null);
		holder.phoneView.setText(null);
		holder.dialView.setOnClickListener(null);
		holder.phone = null;
		holder.phoneView.setOnClickListener(null);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//view
		CompanyViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.more_mycompany_item_list_unit, null);
			holder = new CompanyViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.name);
			holder.addressView = (TextView)convertView.findViewById(R.id.contact_address);
			holder.contactView = (TextView)convertView.findViewById(R.id.contact);
			holder.phoneView = (TextView)convertView.findViewById(R.id.contact_phone);
			holder.dialView = (ImageView)convertView.findViewById(R.id.dail);
			convertView.setTag(holder);
		}else {
			holder = (CompanyViewHolder) convertView.getTag();
			clearHolder(holder);
		}

		// The contact text gets a call listener on every row, even when the phone is null.
		holder.contactView.setOnClickListener(new CompanyCallClickListener(holder));
		//data
		holder.nameView.setText(companies.get(position).getCompanyName() == null ? null :companies.get(position).getCompanyName());
		holder.addressView.setText(companies.get(position).getCompanyAddress() == null?null:companies.get(position).getCompanyAddress());
		holder.contactView.setText(companies.get(position).getContact() == null?null:companies.get(position).getContact());
		holder.phoneView.setText(companies.get(position).getContactPhone() == null?null:companies.get(position).getContactPhone());
		holder.phone = companies.get(position).getContactPhone();

		// The dial icon and phone text become tappable only when the phone is non-null and not the
		// literal text "null". Otherwise clearHolder has already left them without listeners.
		if(companies.get(position).getContactPhone() != null && !companies.get(position).getContactPhone().equals("null")){
			holder.dialView.setOnClickListener(new CompanyCallClickListener(holder));
			holder.phoneView.setOnClickListener(new CompanyCallClickListener(holder));
		}
		//data
		return convertView;
	}

	public static final class CompanyViewHolder{
		TextView nameView;
		TextView addressView;
		TextView contactView;
		TextView phoneView;
		ImageView dialView;
		String phone;
    }


	class CompanyCallClickListener implements View.OnClickListener{
		CompanyViewHolder holder;

		public CompanyCallClickListener(CompanyViewHolder holder){
			this.holder = holder;
		}
		@Override
		public void onClick(View v) {
			String telStr = holder.phone;
			// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
			// CALL_PHONE permission. A null phone yields "tel:null".
			Intent callIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + telStr));
			context.startActivity(callIntent);
		}
	}
}
