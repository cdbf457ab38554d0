package com.sollerio.gtmccloud.message.event;

import com.sollerio.gtmccloud.message.entity.Permission;

import java.util.ArrayList;

/**
 * Asks the uploader to create a thread: subject, message, local attachment paths, the chosen
 * groups and people, and whether the thread is public.
 */
public class UploadFileEvent {

    public String subject;
    public String message;
    public ArrayList<String> paths;
    public ArrayList<Permission> groups;
    public ArrayList<Permission> people;
    public boolean isPublic;

    /**
     * The lists are stored as given, not copied. Changing them after posting the event changes
     * what the uploader reads.
     */
    public UploadFileEvent(String subject, String message, ArrayList<String> paths,
            ArrayList<Permission> groups, ArrayList<Permission> people, boolean isPublic) {
        this.subject = subject;
        this.message = message;
        this.paths = paths;
        this.groups = groups;
        this.people = people;
        this.isPublic = isPublic;
    }
}
