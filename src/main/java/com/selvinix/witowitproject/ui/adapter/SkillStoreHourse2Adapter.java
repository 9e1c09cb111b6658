/*
 * Binds a user's published skills, with controls chosen by the isActive value fixed at
 * construction. A value of 2 shows a status switch, 3 shows the ll_jieshi row, and 0 or 3 shows
 * the delete row. Toggling the switch disables it and sends a JSON POST through OkGo with the
 * skill id and type 0 or 1. Either response re-enables the switch and rebinds the row. convert
 * then sets the switch from the bean's suspended value: the new value after success, the old one
 * after an error.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.util.DateUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillStoreHourse2Adapter extends BaseQuickAdapter<PublishSkillBean2, BaseViewHolder> {
    /**
     * Set once per adapter and final. It decides which controls each row shows.
     */
    private final int isActive;

    public SkillStoreHourse2Adapter(int isActive) {
        super(R.layout.item_skill_store_house2);
        this.isActive = isActive;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PublishSkillBean2 listBean) {
        baseViewHolder.setText(R.id.tv_item_skill_store_date, "日期：" + DateUtils.getDateString(listBean.getCreateTime()))
                .setText(R.id.tv_item_skill_store_name, listBean.getSkillsName());
        // sw_status is the same view that is fetched again below as switchBt.
        View viewById = baseViewHolder.getView(R.id.sw_status);
        viewById.setVisibility(isActive == 2? View.VISIBLE: View.GONE);
        View viewById1 = baseViewHolder.getView(R.id.ll_jieshi);
        viewById1.setVisibility(isActive == 3? View.VISIBLE: View.GONE);

        Switch switchBt = baseViewHolder.getView(R.id.sw_status);
        // a recycled view still carries the previous item's listener
        switchBt.setOnCheckedChangeListener(null);
        // Any suspended value other than 1 shows the switch on.
        if (listBean.getSuspended() != 1){
            switchBt.setChecked(true);
        }else{
            switchBt.setChecked(false);
        }

        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch stays disabled until the request answers, so further taps cannot
                // start more requests for this row.
                switchBt.setEnabled(false);
                if (isChecked){
                    postChange(listBean, 0, switchBt, baseViewHolder.getAdapterPosition());//上架
                }else{
                    postChange(listBean, 1, switchBt, baseViewHolder.getAdapterPosition());//下架
                }
            }
        });

        View viewById2 = baseViewHolder.getView(R.id.ll_item_skill_store_delte);
        int visibility = (isActive == 0 || isActive == 3) ? View.VISIBLE : View.GONE;
        viewById2.setVisibility(visibility);
    }

    /**
     * Builds a body like {"skillIds":[id],"type":0} for a single skill and posts it as UTF-8 JSON.
     * Type 0 comes from switching on, 1 from switching off.
     */
    private void postChange(PublishSkillBean2 listBean, int type, Switch switchBt, int position) {
        JsonObject jsonObject = new JsonObject();
        ArrayList<Integer> objects = new ArrayList<>();
        objects.add(listBean.getId());//0：上架 1. 下架
        jsonObject.add("skillIds", new Gson().toJsonTree(objects));
        jsonObject.addProperty("type", type);
        //上下架
        String url = "https://api.example/hrjy-api/skillsNew/updateSkillsSupByUser";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        PostRequest<String> postRequest = OkGo.<String>post(url).upRequestBody(requestBody);
        postRequest.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                switchBt.setEnabled(true);
                // Storing the sent type as suspended makes the rebind keep the switch where the
                // user left it.
                listBean.setSuspended(type);
                SkillStoreHourse2Adapter.this.notifyItemChanged(position);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                switchBt.setEnabled(true);
                // suspended is unchanged here, so the rebind sets the switch back to its previous
                // state. Its listener is cleared first, so no new request fires.
                SkillStoreHourse2Adapter.this.notifyItemChanged(position);
            }
        });
    }

}
