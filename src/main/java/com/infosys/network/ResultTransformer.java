/*
 * Callback contract that maps a request id and a raw parameter list to a transformed list.
 */
package com.infosys.network;

import java.util.List;

public abstract interface ResultTransformer {
	public abstract List transform(String requestId,
			List params);
}
