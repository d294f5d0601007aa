/*
 * Handles the reply for one page of MyPublishActivity's list and writes the paging state back to
 * it. On success it takes pageCount and curPage from the JSON and then has the activity parse the
 * items. On error it sets requesting to 2 and shows the failure.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class MyPublishPageCallback extends ApiCallback{
	
	final MyPublishActivity activity;
	
	MyPublishPageCallback(MyPublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.firstLoad = false;
	}
	
	@Override
	public void onError(int error, String msg) {
		activity.requesting = 2;
		activity.showLoadError();
	}

	@Override
	public void onSuccess(JSONObject json) {
		activity.requesting = 0;
		if(ApiClient.isSuccess(json)){
			try {
				activity.maxPage = json.getInt("pageCount");
				// A pageCount of 0 becomes 1, so maxPage is never below 1 and an empty result
				// still counts as one page.
				if(activity.maxPage == 0){
					activity.maxPage = 1;
				}
				activity.page = json.getInt("curPage");
				
				activity.parseList(json);
				if(activity.publishList.size() == 0){
					activity.showLoadError();
				}else{
					activity.finishLoadMore();
				}
			} catch (JSONException e) {
				activity.showLoadError();
			}

		}else{
			activity.showLoadError();
		}
	}
}
