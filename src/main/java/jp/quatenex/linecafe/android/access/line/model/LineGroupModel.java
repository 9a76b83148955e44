package jp.quatenex.linecafe.android.access.line.model;

import java.util.ArrayList;
import java.util.List;

/** The chat a cafe belongs to: a group, or a one-to-one chat, with its name and members. */
public class LineGroupModel {

    private final CafeRequestTarget requestTarget;
    private String id;
    private String name;
    private List<LineUserModel> members = new ArrayList<LineUserModel>();

    public LineGroupModel(CafeRequestTarget requestTarget) {
        this.requestTarget = requestTarget;
    }

    public final CafeRequestTarget getRequestTarget() {
        return requestTarget;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final List<LineUserModel> getMembers() {
        return members;
    }

    public final void setMembers(List<LineUserModel> members) {
        this.members = members;
    }
}
