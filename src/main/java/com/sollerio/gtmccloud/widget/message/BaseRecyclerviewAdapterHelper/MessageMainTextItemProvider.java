/*
 * Binds one text message row of the home listing and wires up its actions. convert fills in the
 * author name, date, subject and avatar, a body collapsed to three lines, a comment count, and a
 * status button whose colours and label come from resource arrays indexed by status id minus one.
 * Tapping the status button opens a more-actions bubble through popView. Its choice goes to
 * onMoreSelected, which can open a status bubble (statusPopView, then onStatusSelected), a
 * permission dialog, or a delete prompt that leads to confirmDelete. Dialogs go through the host
 * fragment's activity fragment manager, and their success callbacks touch the row or adapter only
 * while that fragment still has an activity.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.dialog.ChangeStatusDialogFragment;
import com.sollerio.gtmccloud.message.ui.dialog.DeleteDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleFragment;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.ChangePermissionDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.MorePopupView;
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.message.EllipsizeTextView;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

public class MessageMainTextItemProvider extends BaseItemProvider<DataItem, BaseViewHolder> {
    /**
     * Host fragment that supplies the activity, fragment manager, resources, strings and
     * navigation. Its getActivity() is checked before callbacks change anything.
     */
    HomeFragment fragment;

    /**
     * Adapter that holds the rows; a successful delete removes its row from here.
     */
    private HomeAdapter homeAdapter;


    public MessageMainTextItemProvider(HomeFragment fragment, HomeAdapter adapter) {
        this.fragment = fragment;
        this.homeAdapter = adapter;
    }

    /**
     * Same as openOtherPopView except the menu is built for the row's owner. The whole row view is
     * passed on so a later status change can find this row's state button again.
     */
    private void openOwnerPopView(StateButton state, DataItem data, int position, BaseViewHolder holder, int status, View v) {
        popView(state, data.getId(), position, true, holder.itemView, status);
    }

    private void openOtherPopView(StateButton state, DataItem data, int position, BaseViewHolder holder, int status, View v) {
        popView(state, data.getId(), position, false, holder.itemView, status);
    }


    /**
     * Each tap adds ten lines to the limit, so the body grows from 3 to 13 to 23 lines and never
     * shrinks back.
     */
    private static void expandContent(EllipsizeTextView tvContent, View v) {
        tvContent.setMaxLines(tvContent.getMaxLines() + 10);
    }

    /**
     * Playing videos are released before comments open. When isPad is true, any fragment already
     * tagged "dialog" is removed in the same transaction, and the comment dialog is added to the
     * back stack. Otherwise a CommentArticleFragment is started through the host fragment.
     */
    private void openComment(DataItem data, View v) {

        GSYVideoManager.releaseAllVideos();
        if (StaticMethodPack.isPad(mContext)) {
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction();
            Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);
            CommentArticleDialogFragment dialog = new CommentArticleDialogFragment(data.getId());
            dialog.show(fragmentTransaction, "dialog");
        } else {
            fragment.start(CommentArticleFragment.newInstance(data.getId()));
        }

    }

    /**
     * A leftover fragment tagged "progress_dialog" is removed in the same transaction that shows
     * the delete dialog under "delete_dialog". A failed delete does nothing.
     */
    private void confirmDelete(int id, int position, PromptButton okButton) {
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        DeleteDialogFragment dialog = new DeleteDialogFragment(id, new DeleteDialogFragment.RequestCallBack() {
            @Override
            public void success() {

                Fragment fragmentx = fragment;
                // The callback can arrive after the screen is gone, so the row is removed only
                // while the fragment still has an activity.
                if (fragmentx != null) {
                    if (!(fragmentx.getActivity() == null)) {
                        // Looks the row up by id, since earlier rows may have changed since bind.
                        int index = homeAdapter.indexOfItem(id);
                        if (index >= 0) {
                            homeAdapter.remove(index);
                        }
                    }
                }
            }

            @Override
            public void fail() {

            }
        });
        dialog.show(fragmentTransaction, "delete_dialog");
    }

    /**
     * poision is the index of the tapped entry. 0 opens the status bubble, 1 opens the permission
     * dialog and 3 opens the delete prompt. Any other value, such as 2, only closes the menu. When
     * offline, a toast is shown and the method returns before any dismiss call, so the menu stays
     * open.
     */
    private void onMoreSelected(StateButton state, int id, int position, boolean isOwner, View view, int status, MorePopupView morePopupView, int poision) {
        if (!StaticMethodPack.isNetworkConnecting(mContext)) {
            T.showShort(mContext.getApplicationContext(),
                    mContext.getText(R.string.Message_please_connect_to_internet));
            return;
        }
        if (poision == 0) {
            statusPopView(state, id, position, isOwner, view, status);
            morePopupView.dismiss();
        } else if (poision == 1) {
            // The permission dialog replaces any fragment still tagged "more_dialog" and can be
            // cancelled by the user.
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction();
            Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("more_dialog");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            DialogFragment dialog = new ChangePermissionDialogFragment(id);
            dialog.setCancelable(true);
            dialog.show(fragmentTransaction, "more_dialog");
        } else if (poision == 3) {

            // Deletion runs only when the confirm button of the warning prompt is pressed. Cancel
            // does nothing.
            PromptButton okButton = new PromptButton(mContext.getResources().getString(R.string.message_delete),
                    button -> confirmDelete(id, position, button));
            // mContext must be a MessageServiceActivity here, or the cast throws.
            PromptDialog promptDialog = new PromptDialog((MessageServiceActivity) mContext);
            promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
            okButton.setTextColor(Color.parseColor("#CA202F"));
            okButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
            okButton.setDelyClick(true);

            PromptButton cancelButton = new PromptButton(mContext.getResources().getString(R.string.message_cancel),
                    button -> onCancelDelete(button));

            promptDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete), cancelButton, okButton);

        }
        morePopupView.dismiss();
    }

    private static void onCancelDelete(PromptButton button) {
    }

    /**
     * position is the zero-based index in the status bubble, and the stored status ids are
     * one-based. Picking the first entry sends status 1 and later reads colour index 0.
     */
    private void onStatusSelected(int id, StatusPopupView statusPopupView, View view1, int position) {
        if (!StaticMethodPack.isNetworkConnecting(mContext)) {
            T.showShort(mContext.getApplicationContext(),
                    mContext.getText(R.string.Message_please_connect_to_internet));
            return;
        }
        // Like confirmDelete, this drops a fragment tagged "progress_dialog" before showing the
        // new dialog, here under "status_dialog".
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        ChangeStatusDialogFragment dialog = new ChangeStatusDialogFragment(id, position + 1, new ChangeStatusDialogFragment.RequestCallBack() {
            @Override
            public void success() {

                Fragment fragmentx = fragment;
                if (fragmentx != null) {
                    if (!(fragmentx.getActivity() == null)) {
                        // On success the bubble closes, runListingAPI is called on the host
                        // fragment, and the row's state button is restyled at once without waiting
                        // for a rebind.
                        statusPopupView.dismiss();
                        fragment.runListingAPI();
                        if (view1 != null) {
                            // view1 is the row's item view passed in from popView, so this lookup
                            // finds the state button of the row that was changed.
                            StateButton state = view1.findViewById(R.id.state);
                            int[] colors = fragment.getActivity().getResources().getIntArray(R.array.status_colors);
                            int[] colors_press = fragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
                            String[] status_string = fragment.getActivity().getResources().getStringArray(R.array.message_status);
                            // Same styling as in convert, but the index comes from the chosen
                            // entry. Choosing index 2 gives status 3, which uses colors[2],
                            // colors_press[2] and status_string[2].
                            int finalAction = position + 1;
                            int width = 4;
                            state.setNormalStrokeWidth(width);
                            state.setNormalStrokeColor(colors[finalAction - 1]);
                            state.setTextColor(colors[finalAction - 1]);
                            state.setNormalBackgroundColor(Color.WHITE);
                            state.setPressedBackgroundColor(colors_press[finalAction - 1]);
                            state.setText(status_string[finalAction - 1]);
                        }
                    }
                }
            }

            @Override
            public void fail() {

            }
        });
        dialog.show(fragmentTransaction, "status_dialog");
    }


    /**
     * The bubble is anchored under the state button and flips above or below to fit. Owners lose
     * the edit-permission entry and non-owners lose the email entry, so the entry indices handled
     * in onMoreSelected stay as the menu defines them.
     */
    private void popView(StateButton state, int id, int position, boolean isOwner, View view, int statusid) {

        MorePopupView morePopupView = new MorePopupView(fragment.getActivity())//
                .setPosition(BubbleDialog.Position.BOTTOM) //
                .setClickedView(state);
        morePopupView.setClickListener(position1 -> {
            onMoreSelected(state, id, position, isOwner, view, statusid, morePopupView, position1);

        });

        if (isOwner) {
            morePopupView.removeEditPermissiomView();
        } else {
            morePopupView.removeEmailView();
        }
        morePopupView.autoPosition(Auto.UP_AND_DOWN);

        morePopupView.calBar(true);

        morePopupView.setThroughEvent(false, true)
                .show();
    }

    private void statusPopView(StateButton state, int id, int position, boolean isOwner, View view, int statusid) {
        StatusPopupView statusPopupView = new StatusPopupView(fragment.getActivity())//
                .setPosition(BubbleDialog.Position.BOTTOM) //
                .setClickedView(state);
        // The current status id is passed in so the bubble can show which status is active.
        statusPopupView.setState(statusid);
        statusPopupView.setClickListener(position1 -> {
            onStatusSelected(id, statusPopupView, view, position1);

        });
        statusPopupView.autoPosition(Auto.UP_AND_DOWN);

        statusPopupView.calBar(true);
        statusPopupView.setThroughEvent(false, true)
                .show();
    }

    /**
     * Item type value that the adapter's type mapping must return for rows this provider draws.
     */
    @Override
    public int viewType() {
        return 100;
    }

    /**
     * Returning true consumes long presses, so nothing else reacts to them on these rows.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DataItem data, int position) {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.item_message_text;
    }


    /**
     * data is annotated nullable, but it is dereferenced on the first check, so a null item
     * throws. Each field starts as an empty string and stays empty when the author is missing.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void convert(BaseViewHolder helper, @Nullable DataItem data, int position) {
        String nameString = "";
        String avatarImageSrc = "";
        String Date = "";
        String Title = "";
        String contentString = "";
        if (data.getAuthor() != null) {
            nameString = data.getAuthor().getName();
            // The avatar may be missing, in which case the source stays blank.
            if (data.getAuthor().getAvatar() != null) {
                avatarImageSrc = data.getAuthor().getAvatar().getPublicUrl();
            }
            Title = data.getSubject();
            Date = MessageTools.formatDate(fragment.getActivity(), data.getCreatedAt());
            // The body is used only when both the message and its body exist; otherwise the
            // content view shows an empty string.
            if (data.getMessage() != null && data.getMessage().getBody() != null) {
                contentString = data.getMessage().getBody();
            }
            data.getMessagesCount();

        }


        // With no author the name view is not set, so it keeps whatever text it already holds.
        if (data.getAuthor() != null) {
            helper.setText(R.id.tv_name, nameString);
        }

        helper.setText(R.id.tv_time, Date);
        helper.setText(R.id.tv_title, Title);

        ImageView avatarImage = helper.itemView.findViewById(R.id.avatar);
        // The image loads through the application context with Glide's automatic disk cache and a
        // cross-fade. Nothing is loaded when there is no avatar.
        if (data.getAuthor() != null && data.getAuthor().getAvatar() != null) {
            Glide.with(mContext.getApplicationContext()).load(avatarImageSrc)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(avatarImage);
        }

        StateButton state = helper.itemView.findViewById(R.id.state);
        int[] colors = fragment.getActivity().getResources().getIntArray(R.array.status_colors);
        int[] colors_press = fragment.getActivity().getResources().getIntArray(R.array.status_colors_press);
        String[] status_string = fragment.getActivity().getResources().getStringArray(R.array.message_status);
        // Status ids are one-based, while the colour, pressed-colour and label arrays are
        // zero-based. Status 1 reads index 0, and a status of 0 or one past the array length
        // throws.
        int finalAction = data.getStatusId();
        int width = 4;
        state.setNormalStrokeWidth(width);
        state.setNormalStrokeColor(colors[finalAction - 1]);
        state.setTextColor(colors[finalAction - 1]);
        state.setNormalBackgroundColor(Color.WHITE);
        state.setPressedBackgroundColor(colors_press[finalAction - 1]);
        state.setText(status_string[finalAction - 1]);


        // For the two role values listed, only the author of the item gets the owner menu. The
        // stored user id is compared as a string, so "42" matches a userId of 42. On other users'
        // rows the listener is cleared, so a reused view does not keep an old one. Any other role
        // gets the non-owner menu on every row.
        if (Hawk.get("role").equals("職員") || Hawk.get("role").equals("一般會員")) {
            if (Hawk.get("userid").equals("" + data.getUserId())) {
                state.setOnClickListener(v -> openOwnerPopView(state, data, position, helper, finalAction, v));
            } else {
                state.setOnClickListener(null);
            }
        } else {

            state.setOnClickListener(v -> openOtherPopView(state, data, position, helper, finalAction, v));
        }

        // The gray read-more marker replaces the cut-off text. Every bind resets the limit to
        // three lines, so a recycled view never keeps an earlier expansion.
        EllipsizeTextView tvContent = helper.itemView.findViewById(R.id.tv_content);
        SpannableString readMore = new SpannableString(fragment.getString(R.string.message_read_more));
        readMore.setSpan(new ForegroundColorSpan(Color.GRAY), 0, readMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setEllipsizeText(readMore, 1);
        tvContent.setMaxLines(3);
        tvContent.setTextColor(0xFF484848);
        // Any exception while setting the body, the count or the listeners is swallowed, leaving
        // the rest of the row as already bound.
        try {
            tvContent.setText(contentString);
            tvContent.setOnClickListener(v -> expandContent(tvContent, v));
            ((TextView) helper.itemView.findViewById(R.id.tv_write)).setText((data.getMessagesCount() - 1) + " " + fragment.getString(R.string.message_comment_));
            helper.itemView.findViewById(R.id.layout_write).setOnClickListener(v -> openComment(data, v));
        } catch (Exception e) {

        }
    }


}
