<%-- Stand-in for the report server, which can't be had here: it makes the user data source
AiXmlUserSet from the request's dataKey and reportData, calls init and fetchData, and answers userData,
or an error when fetchData fails. --%>
<%@ page contentType="text/xml; charset=UTF-8" trimDirectiveWhitespaces="true"
	import="java.util.HashMap,java.util.Map,com.alnolio.util.nexacro.AiXmlUserSet" %>
<%
	request.setCharacterEncoding("UTF-8");
	Map<String, String> reportValMp=new HashMap<String, String>();
	for(String name : new String[]{"dataKey", "reportData"}){
		if(request.getParameter(name)!=null) reportValMp.put(name, request.getParameter(name));
	}
	AiXmlUserSet userSet=new AiXmlUserSet(0, new String[0], 0, new Object[]{reportValMp});
	userSet.init(new String[0]);
	if(userSet.fetchData()) out.print(userSet.userData);
	else response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "fetchData failed");
%>
