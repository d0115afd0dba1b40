// Stand-in for the report server's user data source base class, which can't be had here: it keeps
// what the server hands the data source, and the userData that fetchData fills.
package com.activeintra.util.uds;

public abstract class AIDataSource {
	protected Object[] obj;
	public String userData;
	
	public AIDataSource(int dataSetType, String[] params, int fieldCnt, Object[] obj) {
		this.obj=obj;
	}
	public abstract boolean init(String args[]);
	public abstract boolean fetchData();
}
