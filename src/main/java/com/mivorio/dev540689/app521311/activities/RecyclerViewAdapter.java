/*
 * Shows a list of text messages in one row layout, where each row offers buttons to send the text
 * to WhatsApp, copy it, share it, or toggle it as a favourite. The constructor prepares the state
 * that the rows share: the WhatsApp intent, package manager, clipboard, app name, favourites store
 * and font. onBindViewHolder fills a recycled row and attaches click listeners that capture that
 * row's text and position. Those listeners then call the private helpers, which end in a chooser
 * or a toast. Favourite state lives in PreferencesManager, keyed by the text together with the
 * adapter position.
 */
package com.mivorio.dev540689.app521311.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.Preferences.PreferencesManager;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.RecyclerData.msgsList;

import java.util.List;

class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String FAVOURITE = "favourite";
    private final String NOT_FAVOURITE = "not_favourite";
    /**
     * Highest position animated so far. It starts at -1 so that position 0 counts as new.
     */
    private int lastPosition = -1;
    private final Context mContext;
    /**
     * Declared as Object, but onBindViewHolder casts every element to msgsList.
     */
    private final List<Object> mRecyclerViewItems;
    PreferencesManager preferences;

    private static final int MENU_ITEM_VIEW_TYPE = 0;

    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;

        // One WhatsApp intent is built here and reused. sendWithWhatsApp overwrites its text on
        // each send.
        whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        pm = mContext.getPackageManager();
        whatsAppIntent.setPackage("com.whatsapp");
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        appName = context.getResources().getString(R.string.app_name);
        // Favourites are stored through PreferencesManager under the app's name.
        preferences = new PreferencesManager(context, appName);

        //set font
        robotoFonts = Typeface.createFromAsset(context.getAssets(), "Fonts/quran.ttf");
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    /* View holder for menu items. */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private TextView menuItemName;
        private ImageView whatsAppIntent;
        private ImageView copyClipboard;
        private ImageView shareBtn;
        private ImageView addFavourite;

        /**
         * Uses the adapter's robotoFonts, which the constructor loads before any holder can be
         * created.
         */
        MenuItemViewHolder(View view) {
            super(view);
            menuItemName = view.findViewById(R.id.menu_item_name);
            //set font
            menuItemName.setTypeface(robotoFonts);
            menuItemName.setTextSize(20f);
            whatsAppIntent = view.findViewById(R.id.btn_whatsapp);
            copyClipboard = view.findViewById(R.id.btn_copy);
            shareBtn = view.findViewById(R.id.btn_share);
            addFavourite = view.findViewById(R.id.btn_favourite);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever the viewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MenuItemViewHolder(v);
    }

    // Replaces the content in the views in onCreateViewHolder.
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        final MenuItemViewHolder Holder = (MenuItemViewHolder) holder;

        // An element that is not a msgsList throws ClassCastException here.
        final msgsList menuItem = (msgsList) mRecyclerViewItems.get(position);
        // Only rows below the last one shown slide in; rebound rows keep still.
        setAnimation(holder.itemView, position);

        // Bind the menu item view's data.
        Holder.menuItemName.setText(menuItem.getName());

        // Listeners are set on every bind and replace those from the holder's previous row, so a
        // recycled view acts on its current text.
        Holder.whatsAppIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWithWhatsApp(menuItem.getName());
            }
        });
        Holder.copyClipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipBoard(menuItem.getName());
            }
        });
        Holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIt(menuItem.getName());
            }
        });

        // The icon and tag are reset on every bind so a recycled view does not keep the previous
        // row's state. The click handler reads the tag to decide the direction.
        if (preferences.isFavourite(menuItem.getName(), position)) {
            Holder.addFavourite.setImageResource(R.drawable.like_32);
            Holder.addFavourite.setTag(FAVOURITE);
        } else {
            Holder.addFavourite.setImageResource(R.drawable.like_off);
            Holder.addFavourite.setTag(NOT_FAVOURITE);
        }
        Holder.addFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The tag, not a fresh preference lookup, decides the direction of the toggle.
                    // Each click flips the preference, the image and the tag together.
                    if (view.getTag().equals(FAVOURITE)) {
                        preferences.removeFromFav(menuItem.getName(), position);
                        Holder.addFavourite.setImageResource(R.drawable.like_off);
                        Holder.addFavourite.setTag(NOT_FAVOURITE);
                    } else {
                        preferences.addToFavourite(menuItem.getName(), position);
                        Holder.addFavourite.setImageResource(R.drawable.like_32);
                        Holder.addFavourite.setTag(FAVOURITE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Example: binding positions 0 to 5 animates each row and leaves lastPosition at 5.
        // Scrolling back to 3 does not animate, while a first bind of 6 animates and sets
        // lastPosition to 6.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    Intent whatsAppIntent; //intent for sharing with WhatsApp
    PackageInfo info;
    Intent fbIntent;    //intent for share with FB messenger
    PackageManager pm;  //used to check whether WhatsApp is installed
    ClipboardManager clipboard;
    ClipData clip;
    String appName;

    Typeface robotoFonts;

    public void sendWithWhatsApp(String Quote) {
        String ShareBody = Quote;
        try {
            //Check if package exists or not. If not then code
            //in catch block will be called
            info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
            // A chooser wraps the intent, even though the intent is already limited to the
            // WhatsApp package.
            mContext.startActivity(Intent.createChooser(whatsAppIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            print("WhatsApp not Installed");
        }
    }

    private void sendWithFbMessener(String Quote) {
        fbIntent.putExtra(Intent.EXTRA_TEXT, Quote);
        try {
            mContext.startActivity(fbIntent);
        } catch (ActivityNotFoundException anfe) {
            print("Please Install Facebook Messenger");
        } catch (Exception e) {
            print("Unable to send, please try later");
        }
    }

    private void copyToClipBoard(String Quote) {
        // Labels the clip with the app name and replaces the current primary clip.
        clip = ClipData.newPlainText(appName, Quote);
        clipboard.setPrimaryClip(clip);
        print("Copied to Clipboard");
    }

    private void shareIt(String Quote) {
        String twitterText = Quote;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag, the activity chosen for sharing is cleared from the task when the task
        // is reset, for example when the app is relaunched from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Share " + appName);
        share.putExtra(Intent.EXTRA_TEXT, twitterText);
        // The chooser lists every app that accepts text/plain.
        mContext.startActivity(Intent.createChooser(share, "Share link!"));
    }

    private void print(String text) {
        // Every status message uses a long toast on the adapter's context.
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }
}
