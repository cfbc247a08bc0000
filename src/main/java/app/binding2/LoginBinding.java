/*
 * Binds the thirty views of the activity_login layout, whose root is a RelativeLayout, to typed
 * final fields. These are four edit texts, a check box, five image views, seven LinearLayouts, one
 * nested RelativeLayout and twelve text views. inflate inflates the layout, optionally adds it to
 * a parent and passes the root to bind, which can also be called directly on an existing root.
 * bind looks the views up one by one in a fixed order and builds the instance only when every one
 * is found. The first missing id ends the lookups with a NullPointerException that names it, and
 * the constructor does no checking of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.R;

/**
 * 登录界面控制
 */
public final class LoginBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; bind fills it by casting its argument to
     * RelativeLayout.
     */
    public final RelativeLayout rootView;

    /**
     * Bound from id checkbox, the only id looked up through the R class imported at the top of the
     * file.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView deleteAccountIcon;

    @NonNull
    public final ImageView deletePwdIcon;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView showPwdIcon;

    /**
     * Bound from id ll_account_argument.
     */
    @NonNull
    public final LinearLayout accountArgumentLayout;

    @NonNull
    public final LinearLayout loginContentLayout;

    /**
     * Bound from id ll_meaage.
     */
    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final LinearLayout passwordLoginLayout;

    @NonNull
    public final LinearLayout phoneLoginLayout;

    /**
     * Bound from id ll_quick_layout.
     */
    @NonNull
    public final LinearLayout quickLayout;

    @NonNull
    public final LinearLayout wechatLayout;

    /**
     * Bound from id rl_login_content. It is found among the root's descendants, so it is a
     * different view from rootView even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout loginContentContainer;

    /**
     * Bound from id tv_changeLoginType, the only camel-case id among this layout's lookups.
     */
    @NonNull
    public final TextView changeLoginTypeText;

    @NonNull
    public final TextView combinedText;

    @NonNull
    public final TextView forgetPasswordText;

    @NonNull
    public final TextView loginText;

    /**
     * Bound from id tv_login_meeage.
     */
    @NonNull
    public final TextView loginMessageText;

    @NonNull
    public final TextView msgLoginText;

    @NonNull
    public final TextView notReceiveText;

    @NonNull
    public final TextView pwdLoginText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView passwordText;

    @NonNull
    public final TextView tipsPhoneText;

    @NonNull
    public final TextView titleTipsText;

    /**
     * Stores each argument as given and performs no lookups or null checks of its own; bind is the
     * path that guarantees every argument is a view that was found. The parameters follow the
     * field order exactly, and the final call in bind must match that order.
     */
    public LoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
                        @NonNull EditText etAccount, @NonNull EditText etMessage,
                        @NonNull EditText etPassword, @NonNull EditText etPhone,
                        @NonNull ImageView backIcon, @NonNull ImageView deleteAccountIcon,
                        @NonNull ImageView deletePwdIcon, @NonNull ImageView logoImage,
                        @NonNull ImageView showPwdIcon, @NonNull LinearLayout accountArgumentLayout,
                        @NonNull LinearLayout loginContentLayout, @NonNull LinearLayout messageLayout,
                        @NonNull LinearLayout passwordLoginLayout, @NonNull LinearLayout phoneLoginLayout,
                        @NonNull LinearLayout quickLayout, @NonNull LinearLayout wechatLayout,
                        @NonNull RelativeLayout loginContentContainer, @NonNull TextView changeLoginTypeText,
                        @NonNull TextView combinedText, @NonNull TextView forgetPasswordText,
                        @NonNull TextView loginText, @NonNull TextView loginMessageText,
                        @NonNull TextView msgLoginText, @NonNull TextView notReceiveText,
                        @NonNull TextView pwdLoginText, @NonNull TextView timeText,
                        @NonNull TextView passwordText, @NonNull TextView tipsPhoneText,
                        @NonNull TextView titleTipsText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.etAccount = etAccount;
        this.etMessage = etMessage;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.backIcon = backIcon;
        this.deleteAccountIcon = deleteAccountIcon;
        this.deletePwdIcon = deletePwdIcon;
        this.logoImage = logoImage;
        this.showPwdIcon = showPwdIcon;
        this.accountArgumentLayout = accountArgumentLayout;
        this.loginContentLayout = loginContentLayout;
        this.messageLayout = messageLayout;
        this.passwordLoginLayout = passwordLoginLayout;
        this.phoneLoginLayout = phoneLoginLayout;
        this.quickLayout = quickLayout;
        this.wechatLayout = wechatLayout;
        this.loginContentContainer = loginContentContainer;
        this.changeLoginTypeText = changeLoginTypeText;
        this.combinedText = combinedText;
        this.forgetPasswordText = forgetPasswordText;
        this.loginText = loginText;
        this.loginMessageText = loginMessageText;
        this.msgLoginText = msgLoginText;
        this.notReceiveText = notReceiveText;
        this.pwdLoginText = pwdLoginText;
        this.timeText = timeText;
        this.passwordText = passwordText;
        this.tipsPhoneText = tipsPhoneText;
        this.titleTipsText = titleTipsText;
    }

    /**
     * Returns the same RelativeLayout passed to the constructor; for a binding created by inflate,
     * that is the inflated root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached, with no layout
        // params generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The layout id is qualified with com.elrenix.customer.R because the imported R names a
        // different class. attachToRoot stays false here; when attachToParent is true the root is
        // added below, which requires a non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(com.elrenix.customer.R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any RelativeLayout root that holds all thirty ids, including one inflated elsewhere
     * rather than by inflate.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id is assigned on every path that leaves the labeled block, which Java requires before
        // it is read at the end.
        int id;
        // Each of the thirty lookups either continues into the next else branch or records its id
        // and falls out of this labeled block to the throw at the end. Success returns from the
        // innermost branch, so reaching the throw always means exactly one id was recorded: the
        // first missing one in lookup order.
        missingId:
        {
            // The check box comes first, so a layout without it fails here before any other id is
            // checked, even if later views are missing too.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
            if (checkBox == null) {
                id = R.id.checkbox;
            } else {
                // From here on, every id comes from com.elrenix.customer.R.
                EditText etAccount = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.et_account);
                // The four edit texts are checked in the order account, message, password, phone.
                // With et_message and et_phone both absent, the message names only et_message.
                if (etAccount == null) {
                    id = com.elrenix.customer.R.id.et_account;
                } else {
                    EditText etMessage = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.et_message);
                    if (etMessage == null) {
                        id = com.elrenix.customer.R.id.et_message;
                    } else {
                        EditText etPassword = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.et_password);
                        if (etPassword == null) {
                            id = com.elrenix.customer.R.id.et_password;
                        } else {
                            EditText etPhone = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.et_phone);
                            if (etPhone == null) {
                                id = com.elrenix.customer.R.id.et_phone;
                            } else {
                                // Five image views follow: back, delete account, delete password,
                                // logo and show password. None of them is optional, so a layout
                                // lacking, for example, iv_show_pwd cannot be bound by this class.
                                ImageView backIcon = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.iv_back);
                                if (backIcon == null) {
                                    id = com.elrenix.customer.R.id.iv_back;
                                } else {
                                    ImageView deleteAccountIcon = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.iv_delete_account);
                                    if (deleteAccountIcon == null) {
                                        id = com.elrenix.customer.R.id.iv_delete_account;
                                    } else {
                                        ImageView deletePwdIcon = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.iv_delete_pwd);
                                        if (deletePwdIcon == null) {
                                            id = com.elrenix.customer.R.id.iv_delete_pwd;
                                        } else {
                                            ImageView logoImage = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.iv_logo);
                                            if (logoImage == null) {
                                                id = com.elrenix.customer.R.id.iv_logo;
                                            } else {
                                                ImageView showPwdIcon = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.iv_show_pwd);
                                                if (showPwdIcon == null) {
                                                    id = com.elrenix.customer.R.id.iv_show_pwd;
                                                } else {
                                                    // Seven LinearLayouts are checked next, from
                                                    // ll_account_argument to ll_wechat_layout. The
                                                    // lookup uses the id alone, so each may sit at any
                                                    // depth under the root.
                                                    LinearLayout accountArgumentLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_account_argument);
                                                    if (accountArgumentLayout == null) {
                                                        id = com.elrenix.customer.R.id.ll_account_argument;
                                                    } else {
                                                        // ll_login_content here is a LinearLayout, while
                                                        // rl_login_content further down is a separate
                                                        // RelativeLayout; both must exist.
                                                        LinearLayout loginContentLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_login_content);
                                                        if (loginContentLayout == null) {
                                                            id = com.elrenix.customer.R.id.ll_login_content;
                                                        } else {
                                                            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_meaage);
                                                            if (messageLayout == null) {
                                                                id = com.elrenix.customer.R.id.ll_meaage;
                                                            } else {
                                                                LinearLayout passwordLoginLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_password_login);
                                                                if (passwordLoginLayout == null) {
                                                                    id = com.elrenix.customer.R.id.ll_password_login;
                                                                } else {
                                                                    // ll_password_login and ll_phone_login are both
                                                                    // required, so the layout must contain both at once;
                                                                    // lookup by id does not depend on a view's
                                                                    // visibility.
                                                                    LinearLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_phone_login);
                                                                    if (phoneLoginLayout == null) {
                                                                        id = com.elrenix.customer.R.id.ll_phone_login;
                                                                    } else {
                                                                        LinearLayout quickLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_quick_layout);
                                                                        if (quickLayout == null) {
                                                                            id = com.elrenix.customer.R.id.ll_quick_layout;
                                                                        } else {
                                                                            LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.ll_wechat_layout);
                                                                            if (wechatLayout == null) {
                                                                                id = com.elrenix.customer.R.id.ll_wechat_layout;
                                                                            } else {
                                                                                // The found view is cast to RelativeLayout on
                                                                                // assignment. A view of another type with this id
                                                                                // therefore throws ClassCastException instead of
                                                                                // being reported as missing, and the same holds for
                                                                                // every typed lookup here.
                                                                                RelativeLayout loginContentContainer = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.rl_login_content);
                                                                                if (loginContentContainer == null) {
                                                                                    id = com.elrenix.customer.R.id.rl_login_content;
                                                                                } else {
                                                                                    // Twelve text views close the chain, from
                                                                                    // tv_changeLoginType to tv_title_tips. Adding a view
                                                                                    // anywhere means adding a branch at the matching
                                                                                    // point in this nesting and a constructor argument
                                                                                    // at the matching position.
                                                                                    TextView changeLoginTypeText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_changeLoginType);
                                                                                    if (changeLoginTypeText == null) {
                                                                                        id = com.elrenix.customer.R.id.tv_changeLoginType;
                                                                                    } else {
                                                                                        TextView combinedText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_combined);
                                                                                        if (combinedText == null) {
                                                                                            id = com.elrenix.customer.R.id.tv_combined;
                                                                                        } else {
                                                                                            TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_forget_password);
                                                                                            if (forgetPasswordText == null) {
                                                                                                id = com.elrenix.customer.R.id.tv_forget_password;
                                                                                            } else {
                                                                                                TextView loginText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_login);
                                                                                                if (loginText == null) {
                                                                                                    id = com.elrenix.customer.R.id.tv_login;
                                                                                                } else {
                                                                                                    TextView loginMessageText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_login_meeage);
                                                                                                    if (loginMessageText == null) {
                                                                                                        id = com.elrenix.customer.R.id.tv_login_meeage;
                                                                                                    } else {
                                                                                                        // tv_msg_login and tv_pwd_login are separate ids
                                                                                                        // from tv_login and from tv_login_meeage, and each
                                                                                                        // is required on its own.
                                                                                                        TextView msgLoginText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_msg_login);
                                                                                                        if (msgLoginText == null) {
                                                                                                            id = com.elrenix.customer.R.id.tv_msg_login;
                                                                                                        } else {
                                                                                                            TextView notReceiveText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_not_receive);
                                                                                                            if (notReceiveText == null) {
                                                                                                                id = com.elrenix.customer.R.id.tv_not_receive;
                                                                                                            } else {
                                                                                                                TextView pwdLoginText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_pwd_login);
                                                                                                                if (pwdLoginText == null) {
                                                                                                                    id = com.elrenix.customer.R.id.tv_pwd_login;
                                                                                                                } else {
                                                                                                                    TextView timeText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_time);
                                                                                                                    if (timeText == null) {
                                                                                                                        id = com.elrenix.customer.R.id.tv_time;
                                                                                                                    } else {
                                                                                                                        // The field passwordText takes the view with id
                                                                                                                        // tv_tips, so renaming either the field or the id
                                                                                                                        // needs care to keep this pairing.
                                                                                                                        TextView passwordText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_tips);
                                                                                                                        if (passwordText == null) {
                                                                                                                            id = com.elrenix.customer.R.id.tv_tips;
                                                                                                                        } else {
                                                                                                                            // tv_tips_phone is a different id from tv_tips, so
                                                                                                                            // this lookup and the previous one never return the
                                                                                                                            // same view.
                                                                                                                            TextView tipsPhoneText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_tips_phone);
                                                                                                                            if (tipsPhoneText == null) {
                                                                                                                                id = com.elrenix.customer.R.id.tv_tips_phone;
                                                                                                                            } else {
                                                                                                                                // Last lookup; only when tv_title_tips is also found
                                                                                                                                // are all thirty views known to be present.
                                                                                                                                TextView titleTipsText = ViewBindings.findChildViewById(rootView, com.elrenix.customer.R.id.tv_title_tips);
                                                                                                                                if (titleTipsText == null) {
                                                                                                                                    id = com.elrenix.customer.R.id.tv_title_tips;
                                                                                                                                } else {
                                                                                                                                    // The arguments must follow the constructor's
                                                                                                                                    // parameter order. Many share a type, so swapping
                                                                                                                                    // two TextViews or two LinearLayouts still compiles
                                                                                                                                    // but silently binds the wrong views. The cast
                                                                                                                                    // requires a RelativeLayout root and throws
                                                                                                                                    // ClassCastException otherwise.
                                                                                                                                    return new LoginBinding((RelativeLayout) rootView, checkBox,
                                                                                                                                            etAccount, etMessage, etPassword, etPhone,
                                                                                                                                            backIcon, deleteAccountIcon, deletePwdIcon, logoImage,
                                                                                                                                            showPwdIcon, accountArgumentLayout, loginContentLayout,
                                                                                                                                            messageLayout, passwordLoginLayout, phoneLoginLayout,
                                                                                                                                            quickLayout, wechatLayout, loginContentContainer,
                                                                                                                                            changeLoginTypeText, combinedText, forgetPasswordText,
                                                                                                                                            loginText, loginMessageText, msgLoginText,
                                                                                                                                            notReceiveText, pwdLoginText, timeText,
                                                                                                                                            passwordText, tipsPhoneText, titleTipsText);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a recorded failure. For a missing et_password, the message reads
        // "Missing required view with ID: " followed by the package name and :id/et_password.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
