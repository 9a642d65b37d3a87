/*
 * Fetches a group's details from PartyApi, turns them into an EaseUser, and hands that user to the
 * caller's callback. The same user is then written to UserCacheManager. The request runs
 * asynchronously through enqueue, so results come back only through the callback.
 */
package com.jalromex.xjpai.utils;

import android.text.TextUtils;

import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.HttpUtils;

public class PartyUtil {

    private PartyApi partyApi;

    public PartyUtil() {
        partyApi= Http.http.createApi(PartyApi.class);
    }

    public void getPartyDetail(String cId, final HttpUtils.CallBack callBack){
        // An empty id or "admin" sends no request, and neither callback method is called.
        if(TextUtils.isEmpty(cId)||"admin".equals(cId)){
            return;
        }
        // The request body carries the id under the key "groupId", tagged with the partyDetail
        // business code.
        partyApi.partyDetail(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyDetail,"groupId",cId))
                .enqueue(new CallBack<PartyDetail>() {
            @Override
            public void success(PartyDetail partyDetail) {
                // The group id becomes the user id, the title becomes the nickname and the cover
                // becomes the avatar; a null body fires neither callback and caches nothing.
                if(partyDetail!=null){
                    EaseUser client = new EaseUser(partyDetail.getGroupId());
                    client.setNickname(partyDetail.getTitle());
                    client.setAvatar(partyDetail.getCover());
                    if(callBack!=null){
                        callBack.onSuss(client);
                    }
                    // The cache write happens after onSuss, so the callback runs before the user
                    // is stored.
                    UserCacheManager.save(client);
                }

            }

            @Override
            public void fail(int code, String str) {
                // Only the message string reaches the caller; the numeric code is dropped.
                if(callBack!=null){
                    callBack.onFail(str);
                }
            }
        });
    }
}
