/*
 * Fills rows for map markers from a nearby search, reading each row's data back out of the
 * marker's snippet. The snippet is a JSON object with a type and a data field. Type 1 is decoded
 * as a skill listing and any other type as a store entry, and both paths fill the same name, type,
 * distance and address views. Distance is shown in metres or kilometres with two decimals.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean2;
import com.selvinix.witowitproject.bean.OtherSkillBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class NearSearchListAdapter extends BaseQuickAdapter<Marker, BaseViewHolder> {
    public NearSearchListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Marker item) {
        ImageView imgNear = helper.getView(R.id.iv_near_img);
        TextView tvNearName = helper.getView(R.id.tv_near_name);
        TextView tvItemType1 = helper.getView(R.id.tv_item_type_1);
        TextView tvStoreType = helper.getView(R.id.tv_item_type_2);
        TextView tvNearDistance = helper.getView(R.id.tv_near_distance);
        TextView tvNearAddress = helper.getView(R.id.tv_near_address);
        // Cancels any pending load for this recycled view and sets the default image first, so a
        // row with no picture never shows the previous row's image.
        Glide.with(helper.itemView).clear(imgNear);
        imgNear.setImageResource(R.mipmap.ic_store_default);

        String snippet = item.getSnippet();
        Gson gson = new Gson();
        // The snippet is expected to be a JSON object holding an integer type and a data object.
        JsonObject jsonObject = gson.fromJson(snippet, JsonObject.class);
        JsonElement isSkill = jsonObject.get("type");
        if (isSkill.getAsInt() == 1) {
            JsonElement data = jsonObject.get("data");
            NearSearchBean2.ListBean bean = gson.fromJson(data, NearSearchBean2.ListBean.class);
            tvItemType1.setVisibility(View.VISIBLE);
            // With no skill images, the default image set above stays.
            if (bean.getAppSkillImgUrl().size() != 0) {
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(helper.itemView)
                        .asBitmap()
                        .load(bean.getAppSkillImgUrl().get(0))
                        .placeholder(R.mipmap.dark_default)
                        .error(R.mipmap.ic_store_default)
                        .centerCrop();
                bitmapRequestBuilder.into(imgNear);
            }
            tvNearName.setText(bean.getSkillsName());
            tvStoreType.setText(bean.getTypeName());
            tvStoreType.postInvalidate();
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // getDistance is multiplied by 1000 into metres. Above 1000 the value is divided back
            // and shown as 千米 (km), so 1.5 gives 距你1.50千米 and 0.25 gives 距你250.00米; exactly 1
            // shows 1000.00米.
            Double distance = bean.getDistance() * 1000;
            tvNearDistance.setText("距你" + (distance > 1000L ? decimalFormat.format(distance / 1000) + "千米" : decimalFormat.format(distance) + "米"));
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getCityDetails())) {
                // cityDetails is split on commas and duplicates are dropped, keeping
                // first-occurrence order, then the parts are joined with no separator: "A,B,A"
                // becomes "AB".
                String[] array = bean.getCityDetails().split(",");
                ArrayList<String> objects = new ArrayList<>();
                for (String o : Arrays.asList(array)) {
                    if (!objects.contains(o)) {
                        objects.add(o);
                    }
                }
                for (String o : objects) {
                    builder.append(o);
                }
            }
            // An empty or null cityDetails leaves the builder empty, which clears the address
            // view.
            tvNearAddress.setText(builder);
        } else {

            JsonElement data = jsonObject.get("data");
            OtherSkillBean bean = gson.fromJson(data, OtherSkillBean.class);
            // Store entries hide the first type tag and use the store name and head image instead.
            tvItemType1.setVisibility(View.GONE);
            tvNearName.setText(bean.getStoreName());
            // When headImg is null, the default image set at the top of convert remains.
            if (bean.getHeadImg()!=null) {
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(helper.itemView)
                        .asBitmap()
                        .load(bean.getHeadImg())
                        .placeholder(R.mipmap.dark_default)
                        .error(R.mipmap.ic_store_default)
                        .centerCrop();
                bitmapRequestBuilder.into(imgNear);
            }
            tvStoreType.setText(bean.getType());
            tvStoreType.requestLayout();
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            Double distance = bean.getDistance() * 1000;
            tvNearDistance.setText("距你" + (distance > 1000L ? decimalFormat.format(distance / 1000) + "千米" : decimalFormat.format(distance) + "米"));
            tvNearAddress.setText(bean.getAddress());
        }
    }
}
