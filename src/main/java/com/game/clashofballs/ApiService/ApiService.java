/*
 * Sends every server call as a form POST through one Volley queue that all instances share. The
 * constructor creates and starts that queue once per process and reads the base URL. Post turns
 * the alternating name/value arguments into form parameters and parses the reply with Gson into
 * the type it is asked for. Each public method then wraps its own public callback interface in a
 * private Answer. Calls made through Send pass no listeners, so their replies and failures reach
 * nobody.
 */
package com.game.clashofballs.ApiService;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.game.ModelGetInfoUser;
import com.game.ModelInvateGames;
import com.game.ModelQuiz;
import com.game.ModelRealChat;
import com.game.ModelRealGol;
import com.game.clashofballs.ModelBestGamer;
import com.game.clashofballs.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game server's client. Each method posts its parameters as form fields to
 * server_url + the method's name and hands the JSON reply to its callback on the main thread.
 * A failed request calls no callback, except where the callback has an error value of its own
 * (SignUp 0, coupon "3").
 */
public class ApiService {
    /**
     * Static, so every ApiService instance adds to the same queue; it is created only by the first
     * constructor to find it null, under the class lock, so two threads can't each build one.
     */
    private static RequestQueue requestQueue;
    private final String url;
    private final Gson gson = new Gson();

    public ApiService(Context context) {
        synchronized (ApiService.class) {
            if (requestQueue == null) {
                // Built directly with NoCache and a plain HurlStack, so nothing is stored on disk.
                // start() launches the dispatcher threads; requests added to a queue that was
                // never started would wait forever.
                requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                requestQueue.start();
            }
        }
        // Method names are appended with no separator, so a server_url of "X/" and the method
        // "SignUp" post to "X/SignUp".
        url = context.getString(R.string.server_url);
    }

    /**
     * The private result hook Post calls with the parsed reply; each public method adapts it to
     * its own callback's parameters.
     */
    private interface Answer<T> {
        void OnAnswer(T answer);
    }

    /**
     * fields must alternate name and value: ("username", u, "password", p) becomes two parameters.
     * An odd count would make getParams read one past the array's end. failed may be null, and
     * then a network or HTTP error calls nothing.
     */
    private <T> void Post(String method, final Class<T> type, final Answer<T> answer,
                          Response.ErrorListener failed, final String... fields) {
        StringRequest request = new StringRequest(Request.Method.POST, url + method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Send passes a null answer, so its replies are never parsed or handed on.
                if (answer != null) {
                    // The default Volley delivery runs this on the main thread, so every callback
                    // may touch views directly.
                    answer.OnAnswer(gson.fromJson(response, type));
                }
            }
        }, failed) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < fields.length; i += 2) {
                    // A null value is sent as an empty string; for example, SavePurchase with a
                    // null extra posts extra="".
                    params.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
                }
                return params;
            }
        };
        // Keeps each request out of Volley's cache handling, so a repeated poll such as
        // GetGolRealTime always goes to the server.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Fire-and-forget: the caller never learns whether the server got the call.
     */
    private void Send(String method, String... fields) {
        Post(method, String.class, null, null, fields);
    }

    /**
     * Passes on the reply's integer "code"; any network or HTTP failure gives 0 instead, so a
     * caller can't tell a server answer of 0 from no answer.
     */
    public void SignUp(String user, String pass, final SignUp signUp) {
        Post("SignUp", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                signUp.OnSignUp(answer.get("code").getAsInt());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                signUp.OnSignUp(0);
            }
        }, "username", user, "password", pass);
    }

    /**
     * Hands the profile's eight values on in a fixed order; a failed request calls nothing, so a
     * screen waiting for its profile simply keeps waiting.
     */
    public void GetInfoUser(String username, final GetInfoUser getInfoUser) {
        Post("GetInfoUser", ModelGetInfoUser.class, new Answer<ModelGetInfoUser>() {
            @Override
            public void OnAnswer(ModelGetInfoUser u) {
                getInfoUser.OnGetInfo(u.getLevel(), u.getBall(), u.getGem(), u.getBlock(), u.getGame(),
                        u.getMagnet(), u.getProg(), u.getCountGame());
            }
        }, null, "username", username);
    }

    public void GetUpdateApp(final UpdateApp updateApp) {
        Post("GetUpdateApp", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                updateApp.OnUpdateApp(answer.get("version").getAsInt());
            }
        }, null);
    }

    public void GetWooClashi(final WooClashi wooClashi) {
        Post("GetWooClashi", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                wooClashi.OnWoo(answer.get("time").getAsString(), answer.get("ball").getAsString(),
                        answer.get("Cball").getAsString(), answer.get("ballPrice").getAsString());
            }
        }, null);
    }

    /**
     * Reads the same reply twice: "Status" straight from the JSON as an int, and the rest through
     * ModelInvateGames, whose own status string is passed last.
     */
    public void GetQuizGameFriendInvate(String username, final InvateGameFriens invateGameFriens) {
        Post("GetQuizGameFriendInvate", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                ModelInvateGames invite = gson.fromJson(answer, ModelInvateGames.class);
                invateGameFriens.OnInvateGameFriens(answer.get("Status").getAsInt(), invite.getId(),
                        invite.getGao(), invite.getLso(), invite.getStatus());
            }
        }, null, "username", username);
    }

    /**
     * Same reply shape as GetQuizGameFriendInvate, but the request also names the friend the
     * invite was sent to.
     */
    public void GetQuizGameFriendInvateOk(String username, String usernameGamerTwo,
                                          final InvateGameFriensOk invateGameFriensOk) {
        Post("GetQuizGameFriendInvateOk", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                ModelInvateGames invite = gson.fromJson(answer, ModelInvateGames.class);
                invateGameFriensOk.OnInvateGameFriens(answer.get("Status").getAsInt(), invite.getId(),
                        invite.getGao(), invite.getLso(), invite.getStatus());
            }
        }, null, "username", username, "friend", usernameGamerTwo);
    }

    public void SendDAG(String gameId) {
        Send("SendDAG", "id", gameId);
    }

    public void ViewInvate(String gameId) {
        Send("ViewInvate", "id", gameId);
    }

    /**
     * Carries the invitee's level; the friend match tests wait after this call until the server
     * marks the invite's status "1".
     */
    public void AccpetInvate(String gameId, String levelLo) {
        Send("AccpetInvate", "id", gameId, "level", levelLo);
    }

    public void GetBestUser(final RecivedBestUser recivedBestUser) {
        // The reply must be a JSON array; Arrays.asList wraps it in a fixed-size list backed by
        // that array.
        Post("GetBestUser", ModelBestGamer[].class, new Answer<ModelBestGamer[]>() {
            @Override
            public void OnAnswer(ModelBestGamer[] answer) {
                recivedBestUser.OnRecivedBestUser(Arrays.asList(answer));
            }
        }, null);
    }

    /**
     * The inviter's own name and level come first and the invited user goes in "friend"; the tests
     * call it this way for whichever side is the inviter.
     */
    public void StartInvate(String username, String levelLo, String invitedUsername) {
        Send("StartInvate", "username", username, "level", levelLo, "friend", invitedUsername);
    }

    public void CoinPayBist(String username) {
        Send("CoinPayBist", "username", username);
    }

    /**
     * Passes on the reply's "result" string; a failed request gives "3" instead.
     */
    public void GetCoupen(String username, String coupen, final ResponseCoupen responseCoupen) {
        Post("GetCoupen", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                responseCoupen.OnResponseCoupen(answer.get("result").getAsString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseCoupen.OnResponseCoupen("3");
            }
        }, "username", username, "coupen", coupen);
    }

    public void SendComment(String username) {
        Send("SendComment", "username", username);
    }

    public void ViewAd(String username) {
        Send("ViewAd", "username", username);
    }

    /**
     * Asks for the question set of one level; the reply must be a JSON array of questions.
     */
    public void GetQuiz(String levelG, String quizSet, final Quiz quiz) {
        Post("GetQuiz", ModelQuiz[].class, new Answer<ModelQuiz[]>() {
            @Override
            public void OnAnswer(ModelQuiz[] answer) {
                quiz.OnRecivedQuiz(Arrays.asList(answer));
            }
        }, null, "level", levelG, "set", quizSet);
    }

    public void GetAds(final AdsInfo adsInfo) {
        Post("GetAds", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                adsInfo.OnAdsInfo(answer.get("text").getAsString(), answer.get("url").getAsString());
            }
        }, null);
    }

    public void AS(String username) {
        Send("AS", "username", username);
    }

    public void EndGame(String username, String result) {
        Send("EndGame", "username", username, "result", result);
    }

    public void LeftGameOn(String username) {
        Send("LeftGameOn", "username", username);
    }

    /**
     * Each call is one poll of the match score; repeating it is up to the caller.
     */
    public void GetGolRealTime(String idG, final RealGol realGol) {
        Post("GetGolRealTime", ModelRealGol.class, new Answer<ModelRealGol>() {
            @Override
            public void OnAnswer(ModelRealGol answer) {
                realGol.OnRealGol(answer.getGolo(), answer.getGolt(), answer.getStatus());
            }
        }, null, "id", idG);
    }

    /**
     * Answers only when the other player has sent a quick chat since the last call.
     */
    public void GetChatRealTime(String idG, String username, final RealChat realChat) {
        Post("GetChatRealTime", ModelRealChat.class, new Answer<ModelRealChat>() {
            @Override
            public void OnAnswer(ModelRealChat answer) {
                // A null idchat means nothing new has arrived, so that poll gives the caller no
                // callback at all.
                if (answer.getIdchat() != null) {
                    realChat.OnRealChat(answer.getIdchat());
                }
            }
        }, null, "id", idG, "username", username);
    }

    public void LeftHarif(String username) {
        Send("LeftHarif", "username", username);
    }

    /**
     * side "1" is the inviter's and "2" the invitee's, matching the side GameByFriendActivity is
     * started with.
     */
    public void SaveGolGameFriends(String idG, String side) {
        Send("SaveGolGameFriends", "id", idG, "side", side);
    }

    public void LeftGame(String username, String idG) {
        Send("LeftGame", "username", username, "id", idG);
    }

    /**
     * chatId is a quick-chat id; in the friend match test, chat "3" sent from one player appears
     * in the other's chat bubble after their next poll.
     */
    public void SendKalChat(String idGame, String chatId, String username, String usernameGamerTwo) {
        Send("SendKalChat", "id", idGame, "chat", chatId, "username", username, "friend", usernameGamerTwo);
    }

    /**
     * Passes on the reply's integer "code"; a failure calls nothing.
     */
    public void BuyMagnet(String username, String itemId, final BuyMagnet buyMagnet) {
        Post("BuyMagnet", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                buyMagnet.OnBuyMagnet(answer.get("code").getAsInt());
            }
        }, null, "username", username, "item", itemId);
    }

    public void SavePurchase(String username, String refId, String description, String status, String extra,
                             final PurchaseSumbit purchaseSumbit) {
        // Passes on the reply's boolean "saved"; a failed request calls nothing, so the caller
        // never hears about that purchase.
        Post("SavePurchase", JsonObject.class, new Answer<JsonObject>() {
            @Override
            public void OnAnswer(JsonObject answer) {
                purchaseSumbit.OnPurchaseSubmit(answer.get("saved").getAsBoolean());
            }
        }, null, "username", username, "refid", refId, "description", description, "status", status, "extra", extra);
    }

    public void Buy(String amount, String username) {
        Send("Buy", "amount", amount, "username", username);
    }

    /**
     * Callback interfaces, one per call that answers; all of them are invoked on the main thread
     * by Post's delivery.
     */
    public interface SignUp {
        void OnSignUp(int msg);
    }

    public interface GetInfoUser {
        void OnGetInfo(String level, String ball, String gem, String block, String game, String magnet, String prog, String CountGame);
    }

    public interface UpdateApp {
        void OnUpdateApp(int V);
    }

    public interface WooClashi {
        void OnWoo(String time, String ball, String Cball, String ballPrice);
    }

    public interface InvateGameFriens {
        void OnInvateGameFriens(int Status, String id, String gao, String ls, String sta);
    }

    public interface InvateGameFriensOk {
        void OnInvateGameFriens(int Status, String id, String gat, String ls, String sta);
    }

    public interface RecivedBestUser {
        void OnRecivedBestUser(List<ModelBestGamer> modelBestGamers);
    }

    public interface ResponseCoupen {
        void OnResponseCoupen(String responseCoupen);
    }

    public interface Quiz {
        void OnRecivedQuiz(List<ModelQuiz> modelQuizs);
    }

    public interface AdsInfo {
        void OnAdsInfo(String text, String url);
    }

    public interface RealGol {
        void OnRealGol(String golO, String golT, String Status);
    }

    public interface RealChat {
        void OnRealChat(String id);
    }

    public interface BuyMagnet {
        void OnBuyMagnet(int code);
    }

    public interface PurchaseSumbit {
        void OnPurchaseSubmit(boolean b);
    }
}
