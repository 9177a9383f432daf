/*
 * Maps each string key to a set of files, creating the set on first put, so a null value registers
 * the key with an empty set. Adding the same file twice keeps one copy, and the accessors hand out
 * the internal map's own views and sets.
 */
package jc.programming.tools.programmingtools.project.library.classrefcounter;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MySpecialMap {

	private final HashMap<String, HashSet<File>> mMap = new HashMap<>();
	
	public void put(String pKey, File pValue) { 
		HashSet<File> set = mMap.computeIfAbsent(pKey, e -> new HashSet<>());
		if (pValue != null)
			 set.add(pValue);
	}
	
	public 				 int 		size					()				{ return mMap.size		  ();}
	public 				 boolean	containsKey 			(String pKey)	{ return mMap.containsKey (pKey);	}
	public 				 Set< String >	keySet 				()				{ return mMap.keySet	  (); 		}
	public		 HashSet< File  > 	getValues				(String pKey)	{ return mMap.get		  (pKey);   }
	public 			 Set<Map.Entry<String, HashSet<File>>> entrySet() { return mMap.entrySet(); }

}
