package com.briviza.fodm.epic.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A resource bundle holding the keys of every &lt;baseName&gt;.properties on the class path
 */
public class MultiplePropertiesResourceBundle extends ResourceBundle {

  /**
   * The merged keys; a key found in several files keeps the value of the first one.
   */
  private final Properties properties = new Properties();

  /**
   * Load and merge the properties files
   * 
   * @param baseName
   *          the name of the files, without ".properties"
   */
  public MultiplePropertiesResourceBundle(final String baseName) {
    // One IOException ends the whole loop. Files after the failing one are skipped too, and the
    // keys merged so far stay.
    try {
      // Files come in class loader order, and that order decides which value a key found in
      // several files keeps.
      Enumeration<URL> urls = MultiplePropertiesResourceBundle.class.getClassLoader().getResources(baseName + ".properties");
      while (urls.hasMoreElements()) {
        Properties fileProperties = new Properties();
        InputStream in = urls.nextElement().openStream();
        try {
          fileProperties.load(in);
        } finally {
          // Closed even when load fails, so a bad file does not leave its stream open.
          in.close();
        }
        for (String key : fileProperties.stringPropertyNames()) {
          if (!properties.containsKey(key)) {
            properties.put(key, fileProperties.getProperty(key));
          }
        }
      }
    } catch (IOException e) {
      // An unreadable file leaves its keys out; Msg then shows them as missing.
      e.printStackTrace();
    }
  }

  @Override
  protected Object handleGetObject(final String key) {
    // Null for an unknown key. ResourceBundle then tries the parent and finally throws
    // MissingResourceException.
    return properties.get(key);
  }

  @Override
  public Enumeration<String> getKeys() {
    return Collections.enumeration(properties.stringPropertyNames());
  }

}
