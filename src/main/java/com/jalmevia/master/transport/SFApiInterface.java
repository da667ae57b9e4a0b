/*
 * Declares the fan API as a Retrofit interface; SFClient turns it into a service through
 * SFApiUtils, and the service chosen there decides which headers go with each call. Every method
 * returns an unsent Call of raw ResponseBody, so nothing reaches the network until the caller runs
 * execute or enqueue, and the caller parses the JSON itself, as SFProfileActivity does. A Retrofit
 * Call runs once; sending the same request again needs clone or a new call. The names in the
 * annotations are the names sent, so renaming a Java parameter changes nothing on the wire.
 */
package com.jalmevia.master.transport;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The fan API. Every route is "api/<method>" under the base URL: calls without arguments are GET,
 * the others POST forms (a null field is left out), the two uploads POST multipart.
 */
public interface SFApiInterface {

    // Account and session

    @FormUrlEncoded
    @POST("api/login")
    Call<ResponseBody> login(@Field("username") String username, @Field("password") String password,
                             @Field("nid") String nid, @Field("platform") String platform,
                             @Field("uuid") String uuid);

    /**
     * Sends the same nid, platform and uuid as login, beside the Facebook data; any of the ten
     * left null is simply absent from the form.
     */
    @FormUrlEncoded
    @POST("api/loginViaFacebook")
    Call<ResponseBody> loginViaFacebook(@Field("nid") String nid, @Field("platform") String platform,
                                        @Field("uuid") String uuid, @Field("login_key") String loginKey,
                                        @Field("fan_id") String fanId, @Field("name") String name,
                                        @Field("first_name") String firstName, @Field("last_name") String lastName,
                                        @Field("email") String email, @Field("fb_picture") String fbPicture);

    /**
     * Carries the same nid, platform and uuid as login plus the device id and token;
     * registration_fields is one string, so any structured extra fields must be serialized by the
     * caller first.
     */
    @FormUrlEncoded
    @POST("api/register")
    Call<ResponseBody> register(@Field("email") String email, @Field("username") String username,
                                @Field("password") String password, @Field("nid") String nid,
                                @Field("platform") String platform, @Field("uuid") String uuid,
                                @Field("device_id") String deviceId, @Field("device_token") String deviceToken,
                                @Field("registration_fields") String registrationFields);

    @FormUrlEncoded
    @POST("api/forgotPassword")
    Call<ResponseBody> forgotPassword(@Field("email") String email);

    /**
     * Takes no arguments, so the session can only travel in what the service adds, such as the
     * headers of the secure service.
     */
    @GET("api/checkLogin")
    Call<ResponseBody> checkLogin();

    /**
     * SFProfileActivity reads the answer as a "data" array whose first item holds "profile", the
     * stats fields, "userMeta" and "follow", plus a "meta" object with an "ads" array.
     */
    @GET("api/getUserProfile")
    Call<ResponseBody> getUserProfile();

    @FormUrlEncoded
    @POST("api/editUserProfile")
    Call<ResponseBody> editUserProfile(@Field("username") String username, @Field("name") String name,
                                       @Field("email") String email, @Field("phone") String phone,
                                       @Field("address") String address, @Field("zip") String zip,
                                       @Field("extras") String extras);

    @Multipart
    @POST("api/uploadProfileImage")
    Call<ResponseBody> uploadProfileImage(@Part MultipartBody.Part profilePic);

    @FormUrlEncoded
    @POST("api/registerPush")
    Call<ResponseBody> registerPush(@Field("push_token") String pushToken);

    @GET("api/getNotificationsUnreadNumber")
    Call<ResponseBody> getNotificationsUnreadNumber();

    @GET("api/getBeaconList")
    Call<ResponseBody> getBeaconList();

    @FormUrlEncoded
    @POST("api/trackBeaconMessage")
    Call<ResponseBody> trackBeaconMessage(@Field("b_id") String bId, @Field("b_message") String bMessage);

    @GET("api/getFans")
    Call<ResponseBody> getFans();

    // Feeds; apiParams is the module's api_params JSON, or null

    @GET("api/getHomeFeed")
    Call<ResponseBody> getHomeFeed();

    /**
     * apiParams goes as one form field holding JSON text, not as a JSON body; the same holds for
     * every other method taking api_params.
     */
    @FormUrlEncoded
    @POST("api/getEventsFeed")
    Call<ResponseBody> getEventsFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getRewardsFeed")
    Call<ResponseBody> getRewardsFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getLeadersFeed")
    Call<ResponseBody> getLeadersFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getListsFeed")
    Call<ResponseBody> getListsFeed(@Field("api_params") String apiParams);

    @GET("api/getFAQs")
    Call<ResponseBody> getFAQs();

    @FormUrlEncoded
    @POST("api/getFanCamsFeed")
    Call<ResponseBody> getFanCamsFeed(@Field("api_params") String apiParams);

    // Rewards

    @FormUrlEncoded
    @POST("api/redeemAward")
    Call<ResponseBody> redeemAward(@Field("cid") String cid);

    @FormUrlEncoded
    @POST("api/purchasePrize")
    Call<ResponseBody> purchasePrize(@Field("prize_id") String prizeId, @Field("option_id") String optionId);

    @FormUrlEncoded
    @POST("api/getPurchasedPrizeDetails")
    Call<ResponseBody> getPurchasedPrizeDetails(@Field("prize_id") String prizeId);

    @FormUrlEncoded
    @POST("api/pickupPrize")
    Call<ResponseBody> pickupPrize(@Field("claim_id") String claimId);

    // Fan cam and polls

    @Multipart
    @POST("api/addFanCamImage")
    Call<ResponseBody> addFanCamImage(@Part MultipartBody.Part media);

    /** Called on the old service. */
    @FormUrlEncoded
    @POST("api/getFanCamArt")
    Call<ResponseBody> getFanCamArt(@Field("nid") String nid, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("api/voteFanPoll")
    Call<ResponseBody> voteFanPoll(@Field("pid") String pid, @Field("vote") String vote);

    // Actions on items

    @FormUrlEncoded
    @POST("api/heartItem")
    Call<ResponseBody> heartItem(@Field("hkey") String hkey, @Field("hvalue") String hvalue);

    /**
     * Names the image by its media URL rather than by an id.
     */
    @FormUrlEncoded
    @POST("api/flagImage")
    Call<ResponseBody> flagImage(@Field("media_url") String mediaUrl);

    @FormUrlEncoded
    @POST("api/socialShared")
    Call<ResponseBody> socialShared(@Field("event_id") String eventId, @Field("type") String type,
                                    @Field("source") String source);

    /**
     * Every value, latitude and longitude included, is sent as a string, so numbers must be
     * formatted by the caller.
     */
    @FormUrlEncoded
    @POST("api/sendFeedback")
    Call<ResponseBody> sendFeedback(@Field("recipient") String recipient, @Field("model") String model,
                                    @Field("device_info") String deviceInfo, @Field("app_version") String appVersion,
                                    @Field("platform") String platform, @Field("latitude") String latitude,
                                    @Field("longitude") String longitude, @Field("message") String message);

    // Pages, fan polls and notifications

    @FormUrlEncoded
    @POST("api/getFanPollsFeed")
    Call<ResponseBody> getFanPollsFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getPages")
    Call<ResponseBody> getPages(@Field("api_params") String apiParams);

    /**
     * Like the other methods without arguments, this is a GET with no query, so the answer depends
     * only on the session the service sends.
     */
    @GET("api/getNotifications")
    Call<ResponseBody> getNotifications();
    // Other users, search and networks

    @FormUrlEncoded
    @POST("api/getOtherUserProfile")
    Call<ResponseBody> getOtherUserProfile(@Field("uid") String uid);

    /** follow is "1" to follow the user, "0" to unfollow. */
    @FormUrlEncoded
    @POST("api/followUser")
    Call<ResponseBody> followUser(@Field("uid") String uid, @Field("follow") String follow);

    /**
     * query is sent in the POST form, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/searchUsers")
    Call<ResponseBody> searchUsers(@Field("query") String query);

    @GET("api/getNetworks")
    Call<ResponseBody> getNetworks();
    // Module feeds: offers, social feed, rosters

    @FormUrlEncoded
    @POST("api/getOffersFeed")
    Call<ResponseBody> getOffersFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getSocialFeed")
    Call<ResponseBody> getSocialFeed(@Field("api_params") String apiParams);

    @FormUrlEncoded
    @POST("api/getRostersFeed")
    Call<ResponseBody> getRostersFeed(@Field("api_params") String apiParams);
    /**
     * Takes the same kind of self-named part as addFanCamImage; only the route differs.
     */
    @Multipart
    @POST("api/addFanCamVideo")
    Call<ResponseBody> addFanCamVideo(@Part MultipartBody.Part media);
    // QR scanner

    @FormUrlEncoded
    @POST("api/scanQRCode")
    Call<ResponseBody> scanQRCode(@Field("code") String code);

    // Events

    @FormUrlEncoded
    @POST("api/rsvpEvent")
    Call<ResponseBody> rsvpEvent(@Field("eid") String eid, @Field("rsvp") String rsvp);

    /**
     * Uses the same eid key as rsvpEvent, so one event id serves all three event calls.
     */
    @FormUrlEncoded
    @POST("api/checkInEvent")
    Call<ResponseBody> checkInEvent(@Field("eid") String eid);

    /**
     * Posts the event id as a form field even though it only reads state.
     */
    @FormUrlEncoded
    @POST("api/getEventState")
    Call<ResponseBody> getEventState(@Field("eid") String eid);
}
