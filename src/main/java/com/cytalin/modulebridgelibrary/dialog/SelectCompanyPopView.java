/*
 * Shows a full-width pop-up listing the current user's companies from the local company database,
 * with an extra first row whose id is "0" and whose name is "全部". The constructor wires the
 * listeners, stores the company to preselect, and then starts the database load. When the load
 * finishes, the adapter is cleared, refilled, and marked with the preselected company's id.
 * Tapping a row closes the pop-up and returns the tapped CompanyEntity through closeAndReturn;
 * tapping the bottom background only closes it.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.SelectedCompanyListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;

import java.util.List;

public class SelectCompanyPopView extends BasePopWindow {

	private ListView listview_company;
	private SelectedCompanyListAdapter selectCompanyListAdapter;
	private View view_bottom_bg;
	/**
	 * Company to mark as selected once the list loads. It must be non-null, because onPostExecute
	 * reads its enterprise id.
	 */
	private CompanyEntity enterprise;

	public SelectCompanyPopView(Context context, CompanyEntity enterprise) {
		super(context, R.layout.selected_company_layout);
		// setListener dereferences listview_company and view_bottom_bg, so initView must have
		// bound both before this call.
		setListener();

		this.enterprise = enterprise;

		getCompanyList();
	}

	@Override
	public void initView(View contentView) {
		ViewBindUtil.bindViews(this, contentView);

		selectCompanyListAdapter = new SelectedCompanyListAdapter(mContext);
		listview_company.setAdapter(selectCompanyListAdapter);
	}

	private void setListener() {

		listview_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
				// The item comes from the adapter at the tapped position, so position 0 returns
				// the synthetic "0" row rather than a stored company.
				CompanyEntity selectedCompanyEntity = (CompanyEntity) adapterView.getAdapter().getItem(position);

                closeAndReturn(selectedCompanyEntity);

			}
		});

		view_bottom_bg.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectCompanyPopView.this.close();
			}
		}, null));

	}

	@Override
	public void setLayoutParam() {
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);

		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
	}

	private void getCompanyList() {
		new AsyncTask<Void, Void, List<CompanyEntity>>() {

			@Override
			protected List<CompanyEntity> doInBackground(Void... voids) {
				DbCompanyService dbCompanyService =
						DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class);
				// The second argument is an empty string. The result goes to onPostExecute, which
				// makes every adapter change.
				return dbCompanyService.getCompanyListByUserId(ModuleBridgeAppImp.getAppImp().getUserId(), "");
			}

			@Override
			protected void onPostExecute(List<CompanyEntity> companyEntityList) {
				super.onPostExecute(companyEntityList);

				// Clearing first makes a reload replace rows instead of appending them. A null or
				// empty result still leaves the single "0" row.
				selectCompanyListAdapter.clear();
				if (companyEntityList != null && companyEntityList.size() > 0) {

					selectCompanyListAdapter.addData(companyEntityList);

				}

				CompanyEntity defaultCompany = new CompanyEntity();
				defaultCompany.setEnterpriseName("全部");
				defaultCompany.setEnterpriseId("0");
				// Inserted at index 0 after the stored rows are added, so it heads the list; for
				// example, two stored companies give three rows with this one first.
				selectCompanyListAdapter.addData(0, defaultCompany);

				// Marks the row whose id matches the preselected company; an id of "0" would mark
				// the synthetic row.
				selectCompanyListAdapter.selectCompany(enterprise.getEnterpriseId());

			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
