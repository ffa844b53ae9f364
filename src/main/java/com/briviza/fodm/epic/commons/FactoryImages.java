package com.briviza.fodm.epic.commons;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Loads icons from classpath resources. The path is built from the ImageKeys entries under
 * "image.". Icons are cached by full path in a static, unsynchronised map, so access is meant to
 * come from the event thread.
 */
public final class FactoryImages {
	
	private static HashMap staticLoadedImages = new HashMap();
	
	private static final String KEY_ROOT = "image.";
	
	private static final String IMAGE_PATH = "IMAGE_PATH";
	private static final String IMAGE_EXTENSION = "IMAGE_EXTENSION";	
		
    private static ImageIcon defaultImageSmall = null;
	private static ImageIcon defaultImageBig = null;
	
	/**
	 * Static class
	 */
	private FactoryImages() {
	}
	
	/**
	 * Return default image file if image isn't found.
	 */
	public static Icon getDefaultSmall() {
		if (defaultImageSmall == null) {
			defaultImageSmall = new ImageIcon(FactoryImages.class.getResource("/com/briviza/ops/common/client/stateholder/default_SMALL.png"));
		}
		
		return defaultImageSmall;
	}
	
	/**
	 * Return default image file if image isn't found.
	 */
	public static Icon getDefaultBig() {
		if (defaultImageBig == null) {
			defaultImageBig = new ImageIcon(FactoryImages.class.getResource("/com/briviza/ops/common/client/stateholder/default_BIG.png"));
		}
		
		return defaultImageBig;
	}
	
	/**
	 * @param imageKey
	 * @return the image
	 */
	public static Image getImage(String imageKey) {
		ImageIcon iicon = getIcon(imageKey);
		if (iicon != null) {
			return iicon.getImage();
		}
		return null;
	}
	
	/**
	 * @param imageKey
	 * @return the image url
	 */
	public static URL getURL(String imageKey) {
		URL url = null;
		try {
			String imageName = ImageKeys.getString(KEY_ROOT+imageKey);
			
			String imagePath = ImageKeys.getString(KEY_ROOT+IMAGE_PATH);
			
			// The path is the IMAGE_PATH value followed by the image name. Example: a path "/img/"
			// and a name "a.png" give "/img/a.png".
			String path = imagePath + imageName;
			
			// The URL is looked up whether or not the icon is already cached.
			url = FactoryImages.class.getResource(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
	
	/**
	 * @param imageKey
	 * @return the ImageIcon of the image
	 */
	public static ImageIcon getIcon(String imageKey) {
		ImageIcon icon = null;
		try {
			String imageName = ImageKeys.getString(KEY_ROOT+imageKey);
			
			String imagePath = ImageKeys.getString(KEY_ROOT+IMAGE_PATH);
			
			String path = imagePath + imageName;
			
			icon = (ImageIcon) staticLoadedImages.get(path);
			
			if (icon == null) {
				URL url  = FactoryImages.class.getResource(path);
				
				// A missing resource is not cached, so the lookup is repeated on every later call.
				if (url != null) {
					icon = new ImageIcon(url);
					staticLoadedImages.put(path, icon);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return icon;
	}
	
	/**
	 * @param imageName
	 * @return the ImageIcon of the image
	 */
	public static ImageIcon getIconByName(String imageName) {
		ImageIcon icon = null;
		try {
			String imagePath = ImageKeys.getString(KEY_ROOT+IMAGE_PATH);
			String imageExtension = ImageKeys.getString(KEY_ROOT+IMAGE_EXTENSION);
			// The name is given without an extension, and the IMAGE_EXTENSION value is appended to
			// it.
			String path = imagePath + imageName + imageExtension;
			
			icon = (ImageIcon) staticLoadedImages.get(path);
			
			if (icon == null) {
				URL url  = FactoryImages.class.getResource(path);
				
				if (url != null) {
					icon = new ImageIcon(url);
					staticLoadedImages.put(path, icon);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return icon;
	}
	
	/**
	 * Load icon and resize it
	 * @param imageKey
	 * @return the sized icon
	 */
	public static ImageIcon getSizedIcon(String imageKey, int width, int height) {
		// A key whose image is not found gives null here, and null is returned.
		ImageIcon imageIcon = getIcon(imageKey);
		
		// Resize it
		if (imageIcon != null && (imageIcon.getIconWidth() != width || imageIcon.getIconHeight() != height)) {
            Image image = imageIcon.getImage();
            // Each call builds a new scaled icon. The scaled result is not cached.
            imageIcon = new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
		}
		
		return imageIcon;
	}
	
	/**
	 * Resize icon
	 * @param icon
	 * @return the sized icon
	 */
	public static ImageIcon getSizedIcon(ImageIcon icon, int width, int height) {
		// Resize it
		if (icon.getIconWidth() != width || icon.getIconHeight() != height) {
            Image image = icon.getImage();
            icon = new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
		}
		
		return icon;
	}
	
	/**
	 * Load micro icon
	 * @param imageKey
	 * @return the 32x32 icon
	 */
	public static ImageIcon getIcon32x32(String imageKey) {
		final int size = 32;
		
		return getSizedIcon(imageKey, size, size);
	}
	
	/**
	 * Load micro icon
	 * @param imageKey
	 * @return the 16x16 icon
	 */
	public static ImageIcon getIcon16x16(String imageKey) {
		final int size = 16;
		
		return getSizedIcon(imageKey, size, size);
	}
	
	/**
	 * 
	 * @return the Error JOPtionPane icon
	 */
	public static ImageIcon getDefaultErrorIcon() {
		return icon2imageIcon (UIManager.getIcon("OptionPane.errorIcon") );
	}
	
	/**
	 * 
	 * @return the information JOPtionPane icon
	 */
	public static ImageIcon getDefaultInformationIcon() {
		return icon2imageIcon (UIManager.getIcon("OptionPane.informationIcon") );
	}
	
	/**
	 * 
	 * @return the question JOPtionPane icon
	 */
	public static ImageIcon getDefaultQuestionIcon() {
		return icon2imageIcon (UIManager.getIcon("OptionPane.questionIcon") );
	}
	
	/**
	 * 
	 * @return the warning JOPtionPane icon
	 */
	public static ImageIcon getDefaultWarningIcon() {
		return icon2imageIcon (UIManager.getIcon("OptionPane.warningIcon") );
	}
	
	public static ImageIcon icon2imageIcon(Icon icon) {
         // The icon is painted into an ARGB buffer, so any Icon can be turned into an ImageIcon.
         // The icon must have a positive width and height.
         BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
         Graphics2D g2d = img.createGraphics();
         icon.paintIcon(null, g2d, 0, 0);
         g2d.dispose();
 
         return new ImageIcon(img);
     }
}
