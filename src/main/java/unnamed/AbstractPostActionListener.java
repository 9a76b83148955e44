/*
 * Base post listener that ties image loading, intent starts, location taps, app-link taps and post
 * taps to one Activity and one image loader given at construction. Image requests go straight to
 * the loader. Intents are started on the activity, and a failure comes back as false. Location
 * taps open a navigator at the post's coordinates. App-link and post taps are checked first, then
 * handed to PlatformFlags or MyHomeLinkHandler, which gets this listener back as its link actions.
 * The class is abstract, so the remaining PostListener callbacks come from subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import jp.quatenex.line.barato.activity.location.LocationNavigator;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.util.GeoUtils;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

public abstract class AbstractPostActionListener implements PostListener {

    /**
     * Activity that starts intents, opens locations and is the launch target for app links.
     */
    public final Activity activity;
    /**
     * Loader for post images and stickers; user icons use the static thumbnail method instead.
     */
    public final MyHomeImageLoader imageLoader;

    public AbstractPostActionListener(Activity activity, MyHomeImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void loadImage(String uri, ImageView image) {
        this.imageLoader.loadImage(image, uri);
    }

    @Override
    public final void loadUserIcon(User user, ImageView image) {
        MyHomeImageLoader.loadUserThumbnail(image, user);
    }

    @Override
    public final void loadStickerImage(StickerModel sticker, ImageView image, String text) {
        this.imageLoader.loadTimelineImage(image, sticker, text);
    }

    @Override
    public boolean onOpenIntent(Post post, Intent intent)
    {
        // Any exception from starting the activity, such as no activity matching the intent,
        // becomes a false return instead of reaching the caller.
        try
        {
            activity.startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public void onClickLocation(View v, Post post, GeoLocation geoLocation) {
        Activity activity = this.activity;

        // A null location makes the tap do nothing.
        if (geoLocation != null) {
            String name = geoLocation.name;
            double latitude = geoLocation.latitude;
            double longitude = geoLocation.longitude;

            AppHelper.getInstance();
            // The location name is passed first, followed by two empty strings and a point built
            // from latitude and longitude.
            LocationNavigator.openLocation(activity, new Location(name, "", "", GeoUtils.toPoint(latitude, longitude)));
        }
    }

    @Override
    public void onClickAppLink(View v, Post post) {
        // Checks run in order, so the link card is not read when the post is invalid. The card's
        // target names the app to start.
        if (!Validators.isValidValue(post) ||
                !Validators.isValidValue(post.media) ||
                !Validators.isAvailable(post.media.target)) {
            return;
        }

        // Uses the card's image URL, or an empty string when there is none.
        String imageUrl = post.media.toDisplayString(null);
        // The launch happens only when PlatformFlags accepts the view's context and image URL. The
        // extra data carries the image URL, the read and write scope texts and the post message,
        // and the card target's URL is what gets launched.
        if (PlatformFlags.isAvailable(v.getContext(), imageUrl)) {
            ExtraData data = new ExtraData(imageUrl, textOf(post.media.readScope), textOf(post.media.writeScope), post.message);
            PlatformFlags.launch(activity, post.media.target.url, data);
        }
    }

    /**
     * Returns a scope's body text, or null when the scope itself is null, so a missing read or
     * write scope puts null into the extra data.
     */
    private static String textOf(jp.quatenex.myhome.android.model.PostBody scope) {
        return scope != null ? scope.body : null;
    }

    @Override
    public void onPostClick(final View v, final Post post) {
        // Only a post link with a valid target is handled; other posts are ignored.
        if (Validators.isValidValue(post.link) && Validators.isAvailable(post.link.target)) {
            // Passes this listener as the link actions, so callbacks the handler makes on that
            // object reach this instance and its subclass.
            MyHomeLinkHandler.handleLink(post, post.link.target, post.author, this);
        }
    }
}
