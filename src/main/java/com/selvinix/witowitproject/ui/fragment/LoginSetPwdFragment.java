/*
 * Sets up a screen with an account field and two password fields, where each password field has
 * its own show/hide toggle icon and a help link opens HelpServiceActivity. initView supplies the
 * layout, and initData attaches listeners to the bound views, so it depends on the view fields
 * already being filled when it runs. Each password field is paired with one toggle. Its
 * TextWatcher shows the icon only while the field holds non-blank text, and the icon's click
 * listener switches the field between masked and visible input.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;

public class LoginSetPwdFragment extends BaseFragment {
    @BindView(R.id.iv_login_setpwd_account)
    ImageView ivLoginSetpwdAccount;
    @BindView(R.id.et_login_setpwd_account)
    EditText etLoginSetpwdAccount;
    @BindView(R.id.iv_login_setpwd_pwd)
    ImageView ivLoginSetpwdPwd;
    @BindView(R.id.et_login_setpwd_pwd)
    EditText etLoginSetpwdPwd;
    @BindView(R.id.iv_login_change_pwd_status)
    ImageView ivLoginChangePwdStatus;
    @BindView(R.id.iv_login_setpwd_pwd_re)
    ImageView ivLoginSetpwdPwdRe;
    @BindView(R.id.et_login_setpwd_pwd_re)
    EditText etLoginSetpwdPwdRe;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_login_change_pwd_status_re)
    ImageView ivLoginChangePwdStatusRe;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;
    @BindView(R.id.tv_login_get_help)
    TextView tvLoginGetHelp;

    /**
     * Returns the layout this fragment inflates. Every id bound above must exist in it, because
     * each binding is a required lookup.
     */
    @Override
    public Integer initView() {
        return R.layout.fragment_login_set_pwd;
    }

    @Override
    protected void initData() {
        tvLoginGetHelp.setOnClickListener(v -> {
            toActivity(HelpServiceActivity.class);
        });

        etLoginSetpwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Checks the trimmed text, so a field holding only spaces counts as empty. Typing
            // three spaces keeps the toggle GONE, and typing "a" after them shows it.
            @Override
            public void afterTextChanged(Editable editable) {
                if (etLoginSetpwdPwd.getText().toString().trim().length() == 0) {
                    ivLoginChangePwdStatus.setVisibility(View.GONE);
                } else {
                    ivLoginChangePwdStatus.setVisibility(View.VISIBLE);
                }
            }
        });
        etLoginSetpwdPwdRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same rule as the first field, applied to the repeat field and its own toggle.
            @Override
            public void afterTextChanged(Editable editable) {
                if (etLoginSetpwdPwdRe.getText().toString().trim().length() == 0) {
                    ivLoginChangePwdStatusRe.setVisibility(View.GONE);
                } else {
                    ivLoginChangePwdStatusRe.setVisibility(View.VISIBLE);
                }

            }
        });

        // Only the exact combination TEXT plus PASSWORD counts as masked. Any other input type,
        // including one set differently in the layout, falls to the else branch and becomes masked
        // on the first tap. The icon is swapped to match the new state.
        ivLoginChangePwdStatus.setOnClickListener(v -> {
            if (etLoginSetpwdPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                etLoginSetpwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_visible);
            } else {
                etLoginSetpwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_invisible);
            }
            // Puts the cursor after the last character, since changing the input type can move it.
            // The untrimmed length is used, so trailing spaces stay behind the cursor.
            etLoginSetpwdPwd.setSelection(etLoginSetpwdPwd.getText().toString().length());
        });
        // Mirrors the toggle above for the repeat field. The visibility state of the two fields is
        // independent.
        ivLoginChangePwdStatusRe.setOnClickListener(v -> {
            if (etLoginSetpwdPwdRe.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                etLoginSetpwdPwdRe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivLoginChangePwdStatusRe.setImageResource(R.mipmap.ic_pwd_visible);
            } else {
                etLoginSetpwdPwdRe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivLoginChangePwdStatusRe.setImageResource(R.mipmap.ic_pwd_invisible);

            }
            etLoginSetpwdPwdRe.setSelection(etLoginSetpwdPwdRe.getText().toString().length());
        });

    }

}
