/*
 * Maps two-letter board codes to constants. fromCode compares case-sensitively and returns
 * GROUPBOARD_TYPE for any unmatched or null code; for example, "MH" gives MYHOME_TYPE and "XX"
 * gives GROUPBOARD_TYPE.
 */
package jp.quatenex.line.barato.model;

public enum BoardType {
 	// Groupboard
 	// Note
 	// Album
 	GROUPBOARD_TYPE("GB"),
 	MYHOME_TYPE("MH"),
 	NOTE_TYPE("NT"),
 	ALBUM_TYPE("AB");
 	
 	private final String code;
 	
 	BoardType(String code){
 		this.code = code;
 	}
 	
	public static BoardType fromCode(String code){
		for(BoardType boardType : BoardType.values()){
			if(boardType.code.equals(code)){
				return boardType;
			}
		}
		return GROUPBOARD_TYPE;
	}
 }
