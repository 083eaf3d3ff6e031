/*
 * Orders strings by the integer before their last hyphen, so "10-b" sorts after "9-a". A string
 * without a hyphen or with a non-numeric prefix throws.
 */
package com.infosys.util;

import java.util.Comparator;

class PageNumberComparator implements Comparator {

	public int compareNumericPrefix(String field1,String field2) 
	{
		String prefix1=field1.subSequence(0, field1.lastIndexOf("-")).toString();
		String prefix2=field2.subSequence(0, field2.lastIndexOf("-")).toString();
		int x = Integer.parseInt(prefix1.trim());

		int y=Integer.parseInt(prefix2.trim()); 

		if (x<y)
			return -1;
		else if(x>y)
			return 1;
		return 0;
	}

	@Override
	public int compare(Object field1,Object field2)
	{
		return compareNumericPrefix((String)field1,(String)field2);
	}

}
