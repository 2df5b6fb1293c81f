/*
 * Swing preferences page where the user chooses the epstool executable, the preview resolution and
 * the output device, and sees the command line the exporter would run. init first builds the
 * components, then loads the current values from the VectorIO plug-in's settings. Changing either
 * combo box rebuilds the shown command from the current model's bounds. saveSettings validates the
 * resolution and writes all three values back into the same settings object that
 * PostScriptExporter reads.
 */
package tordalor.io.export.eps;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

import plugins.VectorIO;

import seeme.gui.GUIHelper;
import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.InvalidInputException;
import seeme.system.SeeMeContextFactory;

/**
 * Settings for the PostScript-Filter (EPSTOOL).
 * 
 */
public class PostScriptPreferencesPanel extends AbstractPrefPanel {
	private static final long serialVersionUID = 6372632608827086509L;

	private static final Logger LOGGER = Logger.getLogger(PostScriptPreferencesPanel.class);

	/**
	 * Offered device choices; the combo box is editable, so other device names can be typed in.
	 */
	public static final String[] DEVICES = 
	{"bmpmono", "bmp16", "bmp256", "bmp16m", "pbmraw", "pgmraw", "ppmraw"};
	/**
	 * Offered resolutions in dpi; the editable combo also accepts typed values, which saveSettings
	 * checks.
	 */
	public static final String[] RESOLUTIONS = 
	{"36", "72", "96", "144", "300", "600"};

	private JComboBox jcb_device;
	private JComboBox jcb_resolution;
	/**
	 * Read-only display of the epstool command built from the current entries.
	 */
	private JTextArea jta_command;
	private JTextField jtf_path;

	@Override
	protected void init() {
		icon = SeeMeResourceGrabber.getAnyIcon(VectorIO.class, "Print.png");
		title = "PostScript";
		// Components must exist before initSettings, which sets their values.
		initComponents();
		initSettings();
		LOGGER.debug("created.");
	}

	@Override
	public String getID() {
		return "postscript";
	}

	private void initComponents() {
		JButton jb_search = new JButton();
		jtf_path = new JTextField();
		jcb_resolution = new JComboBox<String>(RESOLUTIONS);
		jcb_resolution.setEditable(true);
		jcb_device = new JComboBox<String>(DEVICES);
		jcb_device.setEditable(true);
		JPanel spacer = new JPanel();
		JLabel jlab_command = new JLabel(SeeMeResourceGrabber.getText(VectorIO.class,
				"postscriptPanel.epspath"));
		jta_command = new JTextArea(3, 50);
		jta_command.setAutoscrolls(true);
		jta_command.setEditable(false);
		jta_command.setEnabled(true);
		jta_command.setWrapStyleWord(false);
		jta_command.setLineWrap(true);

		setLayout(new GridBagLayout());
		setBorder(new TitledBorder(SeeMeResourceGrabber.getText(VectorIO.class,
				"postscriptPanel.title")
				+ ":"));
		JLabel jlab_path = new JLabel();

		jlab_path.setHorizontalAlignment(SwingConstants.LEFT);
		jlab_path.setText(SeeMeResourceGrabber.getText(VectorIO.class, "postscriptPanel.path")
				+ ":");
		// Grid plan: row 0 holds the path label, field and search button; row 1 resolution; row 2
		// device; row 3 a separator; rows 4 and 5 the command label and text; row 6 a spacer.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jlab_path, gridBagConstraints);

		jb_search.setText(SeeMeResourceGrabber.getText(VectorIO.class, "postscriptPanel.search"));
		jb_search.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jb_searchActionPerformed();
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jb_search, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Only the path field takes extra width in row 0, so the label and button keep their
		// preferred size.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jtf_path, gridBagConstraints);

		jcb_resolution.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Any change of resolution refreshes the shown command.
				updateCommand();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jcb_resolution, gridBagConstraints);

		jcb_device.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				updateCommand();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jcb_device, gridBagConstraints);

		JLabel jlab_device = new JLabel();
		jlab_device.setHorizontalAlignment(SwingConstants.LEFT);
		jlab_device.setText(SeeMeResourceGrabber.getText(VectorIO.class, "postscriptPanel.device")
				+ ":");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jlab_device, gridBagConstraints);

		JLabel jlab_resolution = new JLabel();
		jlab_resolution.setHorizontalAlignment(SwingConstants.LEFT);
		jlab_resolution.setText(SeeMeResourceGrabber.getText(VectorIO.class,
				"postscriptPanel.resolution")
				+ ":");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jlab_resolution, gridBagConstraints);

		spacer.add(new JSeparator());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// The spacer spans all remaining columns and rows.
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// It absorbs all extra height, so the rows above stay at the top of the panel.
		gridBagConstraints.weighty = 1.0;
		add(spacer, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(new JSeparator(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jlab_command, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		add(jta_command, gridBagConstraints);
	}

	protected void updateCommand() {
		// Bounds come from the model currently open in the project manager, not from an export in
		// progress.
		Rectangle2D.Double rect = SeeMeContextFactory.getContext().getSeeMeProjectManager()
				.getCurrentModel().getModel().getBounds();
		// The export's margin of 15 units per side: bounds of 200 x 100 show as -s230x130.
		rect.x -= 15;
		rect.y -= 15;
		rect.height += 30;
		rect.width += 30;

		String device = (String) jcb_device.getSelectedItem();
		int dpi = Integer.parseInt((String) jcb_resolution.getSelectedItem());

		// The tool path is taken from the field as typed, even before it is saved.
		String command = PostScriptExporter.generateEPSCommand("<outputfile>", rect,
				jtf_path.getText(), device, dpi);
		jta_command.setText(command);
	}

	private void jb_searchActionPerformed() {
		JFileChooser jfc = GUIHelper.createFileChooser();
		// Accepts only entries whose name contains "epstool" in any letter case.
		class EPSToolFilter extends FileFilter {
			@Override
			public String getDescription() {
				return "EPSTool (epstool.*)";
			}

			@Override
			public boolean accept(File file) {
				return file.getName().toLowerCase().contains("epstool");
			}
		}
		
		jfc.setFileFilter(new EPSToolFilter());
		// The chooser starts from whatever the path field currently holds.
		jfc.setCurrentDirectory(new File(jtf_path.getText()));
		int result = jfc.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			// The absolute path replaces the field text; it is saved only through saveSettings.
			jtf_path.setText(jfc.getSelectedFile().getAbsolutePath());
		}
	}

	@Override
	protected Exitcode saveSettings() throws InvalidInputException {
		// The settings belong to the plug-in, so with VectorIO not started there is nothing to
		// save into and the page is skipped.
		if (!SeeMeContextFactory.getContext().getPlugInManager().isPlugInStarted(VectorIO.class)) {
			return Exitcode.SKIP;
		}
		try {
			// A resolution that is not a whole number is refused, so that no preview fails on it later.
			Integer.parseInt((String) jcb_resolution.getSelectedItem());
		} catch (NumberFormatException e) {
			throw new InvalidInputException();
		}
		// All three values are written only after the resolution check, so a refused entry leaves
		// the stored settings unchanged.
		PostScriptSettings settings = getSettings();
		settings.setPostscriptDevice((String) jcb_device.getSelectedItem());
		settings.setPostscriptPathEPSTOOL(jtf_path.getText());
		settings.setPostscriptResolution((String) jcb_resolution.getSelectedItem());
		return Exitcode.OK;
	}

	protected static PostScriptSettings getSettings() {
		// Same lookup as the exporter's, so both see one settings object.
		return ((VectorIO) SeeMeContextFactory.getContext().getPlugInManager().getPlugIn(
				VectorIO.class)).getSettings();
	}

	private void initSettings() {
		PostScriptSettings settings = getSettings();
		// JComboBox fires an action event on setSelectedItem, so this and the resolution selection
		// run updateCommand.
		jcb_device.setSelectedItem(settings.getPostscriptDevice());
		jtf_path.setText(settings.getPostscriptPathEPSTOOL());
		// Set after the path field, so the command built by the resolution listener already
		// includes the loaded tool path.
		jcb_resolution.setSelectedItem(settings.getPostscriptResolution());

	}

}
