package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Essa classe é utilizada para facilitar a manipulação de xml.
 */
public class XMLUtils {

	/**
	 * Método utilizado para ler um xml como um element.
	 */

	public static Element getXmlFromFile(Class loaderClass, String fileName)
			throws JDOMException, IOException {
		// ".xml" is appended only when missing, so "config" and "config.xml" load the same
		// resource.
		if (!fileName.endsWith(".xml")) {
			fileName += ".xml";
		}
		final SAXBuilder builder = new SAXBuilder();
		// não resolve entidades externas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The whole resource is decoded as UTF-8 into memory before parsing.
		final Reader in = new StringReader(getXml(loaderClass, fileName).toString());
		final Document doc = builder.build(in);
		return doc.getRootElement();
	}

	private static StringBuilder getXml(Class loaderClass, String fileName) throws IOException {
		// A name without a leading "/" is resolved relative to the package of loaderClass.
		final InputStream asStream = loaderClass.getResourceAsStream(fileName);
		// A missing resource is reported as IllegalStateException, not IOException.
		if (asStream == null) {
			throw new IllegalStateException("Não foi possível obter o xml de configuração: "
					+ fileName);
		}
		try {
			return load(asStream);
		} finally {
			if (asStream != null) {
				asStream.close();
			}
		}
	}

	private static StringBuilder load(InputStream asStream) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The buffer size only sets the read chunk; all bytes are collected before decoding.
		final byte b[] = new byte[10240];
		int len;
		while ((len = asStream.read(b, 0, b.length)) != -1) {
			bytes.write(b, 0, len);
		}
		// decodifica tudo de uma vez para não quebrar caracteres multibyte entre blocos
		return new StringBuilder(new String(bytes.toByteArray(), "UTF-8"));
	}

}
