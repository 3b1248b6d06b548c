/*
 * Groups constants by feature, one nested enum per screen or request type. Within a group,
 * lower-case constants look like field names and capitalised ones like fixed values, e.g. LOGIN
 * holds email and password next to Dev and Prod.
 */
package com.fentevik.retrofit;

public interface RequestParam {

    enum REGISTER {
        media, media_id, first_name, last_name, email, country_code, mobile_no, gender, dob, city, password, otp, otp_id
    }

    enum LOGIN {
        email, password, device_id, device_type, device_name, device_token, env, Dev, Prod
    }

    enum SOCIAL {
        email, media, media_id, facebook, google
    }

    enum ENTERTAINER {
        type, search, offset, User, userId, Entertainer
    }

    enum CALL_HISTORY {
        call_type, offset, Audio, Video
    }

    enum EDIT_PROFILE {
        profile_pic, first_name, last_name, about_me, email, country_code, mobile_no, gender, dob, user, city
    }

    enum CHANGE_PASSWORD {
        email, password, old_password
    }

    enum CONTACT_US {
        name, email, message
    }

    /**
     * Field names file and user_id sit beside the message kinds Text, Image and Audio.
     */
    enum CHAT {
        file, Text, Image, Audio, user_id
    }

    enum UPLOAD_VIDEO {
        video, id, type, delete, add
    }

    enum BECOME_ENTERTAINER {
        first_name, last_name, email, mobile_no, aadharCard, country_code
    }

    /**
     * plan and type look like field names, while Chat and Call look like plan values.
     */
    enum PLAN {
        plan, type, Chat, Call
    }
}
