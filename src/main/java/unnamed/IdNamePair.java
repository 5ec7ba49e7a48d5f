/*
 * Serializable holder of an int id and a name; the no-argument constructor leaves id 0 and name
 * null.
 */
package unnamed;

import java.io.Serializable;

/**
 * 表示带有id和name字段的数据
 */
public class IdNamePair implements Serializable {
	private int id;
	private String name;

	public IdNamePair() {
		
	}
	
	public IdNamePair(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
