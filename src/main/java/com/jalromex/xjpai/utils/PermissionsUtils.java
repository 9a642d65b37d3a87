/*
 * Turns a list of Android permission names into one localized description string, the kind shown
 * when asking a user to grant them. Each recognized permission is mapped to a string resource
 * through the application context, and the texts are collected in order with duplicates removed.
 * The collected texts are then joined with the "、" separator. Permissions that match none of the
 * checks contribute nothing.
 */
package com.jalromex.xjpai.utils;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionsUtils {

    public static String getPermissionDes(@NonNull List<String> permissions){
        String ss = "";
        // LinkedHashSet keeps the first-seen order and drops repeats, so two permissions that map
        // to the same text appear once.
        Set<String > set = new LinkedHashSet<>()
                ;
        for (int i=0;i<permissions.size();i++){
            // Empty or null entries are skipped, which also keeps the equals calls below from
            // being made on null.
            if(TextUtils.isEmpty(permissions.get(i))){
                continue;
            }
            // This check stands apart from the else-if chain that follows, so READ_PHONE_STATE is
            // tested even when another branch would match.
            if(permissions.get(i).equals(Manifest.permission.READ_PHONE_STATE)){
                set.add(BaseApplication.getContext().getString(R.string.read_phone_state));
            }
            if(permissions.get(i).equals(Manifest.permission.SEND_SMS)){
                set.add(BaseApplication.getContext().getString(R.string.send_sms));
            }else if(permissions.get(i).equals(Manifest.permission.READ_SMS)){
                set.add(BaseApplication.getContext().getString(R.string.read_sms));
            }else if(permissions.get(i).equals(Manifest.permission.RECORD_AUDIO)){
                set.add(BaseApplication.getContext().getString(R.string.record_audio));
            }else if(permissions.get(i).equals(Manifest.permission.MODIFY_AUDIO_SETTINGS)){
                set.add(BaseApplication.getContext().getString(R.string.modify_audio_settings));
            }else if(permissions.get(i).equals(Manifest.permission.CAMERA)){
                set.add(BaseApplication.getContext().getString(R.string.camera));
            }else if(permissions.get(i).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                set.add(BaseApplication.getContext().getString(R.string.write_external_storage));
            }else if(permissions.get(i).equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                set.add(BaseApplication.getContext().getString(R.string.read_external_storage));
            }else if(permissions.get(i).equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                set.add(BaseApplication.getContext().getString(R.string.access_coarse_location));
            }else if(permissions.get(i).equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                set.add(BaseApplication.getContext().getString(R.string.access_fine_location));
            }else if(Manifest.permission.CHANGE_CONFIGURATION.equals(permissions.get(i))){
                set.add(BaseApplication.getContext().getString(R.string.change_configuration));
            }else if(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS.equals(permissions.get(i))){
                set.add(BaseApplication.getContext().getString(R.string.mount_unmount_filesystems));
            }else if(Manifest.permission.INSTALL_PACKAGES.equals(permissions.get(i))){
                set.add(BaseApplication.getContext().getString(R.string.install_packages));
            }
        }
        if(!set.isEmpty()){
            StringBuilder builder = new StringBuilder();
            for (String str:set ) {
                // Every text gets a trailing separator, so the last one must be trimmed
                // afterwards.
                builder.append(str).append("、");
            }
            // Dropping the final character removes the extra separator; for CAMERA then
            // RECORD_AUDIO the result is camera text, then "、", then record-audio text.
            return  builder.substring(0,builder.length()-1).toString();
        }
        // An empty or wholly unrecognized list yields the empty string.
        return ss;
    }
}
