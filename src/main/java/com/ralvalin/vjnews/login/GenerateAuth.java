package com.ralvalin.vjnews.login;

/**
 * The portal's answer to the user endpoints: status "ok" or "error", a message or an error text,
 * and on sign-in the user.
 */
public class GenerateAuth {

    private String status;
    private String msg;
    private String error;
    private AuthUser user;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public AuthUser getUser() {
        return user;
    }

    public static class AuthUser {
        private String id;
        private String email;
        private String displayname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
