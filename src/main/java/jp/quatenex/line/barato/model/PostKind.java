/*
 * Maps one-letter post codes to constants. fromCode matches case-sensitively and returns null for
 * unknown or null codes; for example, "L" gives LIKE.
 */
package jp.quatenex.line.barato.model;

public enum PostKind {
    POST("P"),
    LIKE("L"),
    COMMENT("C");

    public final String code;

    PostKind(String code) {
        this.code = code;
    }

    public static PostKind fromCode(String code){
        for(PostKind kind : PostKind.values()){
            if(kind.code.equals(code)){
                return kind;
            }
        }
        return null;
    }

}
