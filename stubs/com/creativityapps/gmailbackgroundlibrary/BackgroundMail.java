/*
 * Replacement for the background mail library (com.creativityapps.gmailbackgroundlibrary), which is
 * not served: sends the mail over SMTP with JavaMail, off the main thread, logging in with the given
 * user name and password, then calls back on the main thread. The server comes from the standard
 * JavaMail system properties (mail.smtp.host, mail.smtp.port, mail.smtp.starttls.enable, ...);
 * without them JavaMail uses port 25 on this machine.
 */
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class BackgroundMail {

    public interface OnSuccessCallback {
        void onSuccess();
    }

    public interface OnFailCallback {
        void onFail();
    }

    private String username;
    private String password;
    private String mailto;
    private String type;
    private String subject;
    private String body;
    private OnSuccessCallback onSuccessCallback;
    private OnFailCallback onFailCallback;

    /**
     * The context is ignored in this stub, so nothing appears on screen while mail is sent, unlike
     * the library, which uses the context to show its progress dialog.
     */
    public static BackgroundMail newBuilder(Context context) {
        return new BackgroundMail();
    }

    public BackgroundMail withUsername(String username) {
        this.username = username;
        return this;
    }

    public BackgroundMail withPassword(String password) {
        this.password = password;
        return this;
    }

    public BackgroundMail withMailto(String mailto) {
        this.mailto = mailto;
        return this;
    }

    public BackgroundMail withType(String type) {
        this.type = type;
        return this;
    }

    public BackgroundMail withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public BackgroundMail withBody(String body) {
        this.body = body;
        return this;
    }

    public BackgroundMail withOnSuccessCallback(OnSuccessCallback onSuccessCallback) {
        this.onSuccessCallback = onSuccessCallback;
        return this;
    }

    public BackgroundMail withOnFailCallback(OnFailCallback onFailCallback) {
        this.onFailCallback = onFailCallback;
        return this;
    }

    public void send() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    Properties properties = new Properties();
                    properties.putAll(System.getProperties());
                    properties.put("mail.smtp.auth", "true");
                    MimeMessage message = new MimeMessage(Session.getInstance(properties));
                    message.setFrom(new InternetAddress(username));
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailto));
                    message.setSubject(subject);
                    message.setContent(body, type);
                    Transport.send(message, username, password);
                    sent = true;
                } catch (MessagingException e) {
                    sent = false;
                }
                final boolean success = sent;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success && onSuccessCallback != null) {
                            onSuccessCallback.onSuccess();
                        } else if (!success && onFailCallback != null) {
                            onFailCallback.onFail();
                        }
                    }
                });
            }
        }).start();
    }
}
