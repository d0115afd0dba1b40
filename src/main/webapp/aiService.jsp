<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true"
	import="com.alnolio.util.nexacro.AiService" %>
<%
	request.setCharacterEncoding("UTF-8");
	AiService aiService=new AiService(pageContext);
	String key=aiService.getAireportKeyNm();
	aiService.setXmlStream(key, request.getParameter("xmlData"));
	out.print(key);
%>
